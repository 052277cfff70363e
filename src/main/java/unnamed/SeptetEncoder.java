package unnamed;

public final class SeptetEncoder extends BaseEncoder {

    public final byte mode;

    public SeptetEncoder(byte c40OrText) {
        super((byte) 18);
        mode = c40OrText;
    }

    @Override
    public final int getEncodingMode() {
        switch (mode) {
            case 0:
                return 2;
            default:
                return 3;
        }
    }

    @Override
    public final int encodeChar(char c, StringBuilder sb) {
        switch (mode) {
            case 0: // mode == 0
                if (c == ' ') {
                    sb.append((char) 3);
                    return 1;
                }
                if (c >= '0' && c <= '9') {
                    sb.append((char) (c - 44));
                    return 1;
                }
                if (c >= 'a' && c <= 'z') {
                    sb.append((char) (c - 83));
                    return 1;
                }
                if (c < ' ') {
                    sb.append((char) 0);
                    sb.append(c);
                    return 2;
                }
                if (c <= '/') {
                    sb.append((char) 1);
                    sb.append((char) (c - 33));
                    return 2;
                }
                if (c <= '@') {
                    sb.append((char) 1);
                    sb.append((char) (c - 43));
                    return 2;
                }
                if (c >= '[' && c <= '_') {
                    sb.append((char) 1);
                    sb.append((char) (c - 69));
                    return 2;
                }
                if (c == '`') {
                    sb.append((char) 2);
                    sb.append((char) (c - 96));
                    return 2;
                }
                if (c <= 'Z') {
                    sb.append((char) 2);
                    sb.append((char) (c - 64));
                    return 2;
                }
                if (c <= 127) {
                    sb.append((char) 2);
                    sb.append((char) (c - 96));
                    return 2;
                }
                sb.append("\u0001\u001e");
                int len = 2;
                len += encodeChar((char) (c - 128), sb);
                return len;
            default:
                switch (c) {
                    case '\r':
                        sb.append((char) 0);
                        break;
                    case '*':
                        sb.append((char) 1);
                        break;
                    case '>':
                        sb.append((char) 2);
                        break;
                    case ' ':
                        sb.append((char) 3);
                        break;
                    default:
                        if (c >= '0' && c <= '9') {
                            sb.append((char) (c - 44));
                        } else if (c >= 'A' && c <= 'Z') {
                            sb.append((char) (c - 51));
                        } else {
                            CommonUtils2.throwIllegalCharacter(c);
                        }
                        break;
                }
                return 1;

        }
    }

    @Override
    public void encode(EncodeState encodingContext) {
        switch (mode) {
            case 1:
                StringBuilder buffer = new StringBuilder();
                while (encodingContext.hasMoreChars()) {
                    char c = encodingContext.currentChar();
                    encodingContext.pos++;

                    encodeChar(c, buffer);

                    if (buffer.length() % 3 == 0) {
                        BaseEncoder.writeNextTriplet(encodingContext, buffer);
                        int lineCount = CommonUtils2.findLineBreak(encodingContext.message,
                                encodingContext.pos, 3);

                        if (lineCount != 3) {
                            encodingContext.newEncoding = 0;
                            break;
                        }
                    }
                }
                handleEndOfData(encodingContext, buffer);
                return;
            default:
                super.encode(encodingContext);
        }
    }

    @Override
    public void handleEndOfData(EncodeState encodingContext, StringBuilder buffer) {
        switch (mode) {
            case 1:
                int unwrittenCount = encodingContext.codewords.length();
                encodingContext.updateSymbolInfo(unwrittenCount);
                int available = encodingContext.symbolInfo.dataCapacity - encodingContext.codewords.length();

                int rest = buffer.length();

                encodingContext.pos -= rest;
                if ((encodingContext.message.length() - encodingContext.skipAtEnd
                        - encodingContext.pos > 1)
                        || available > 1
                        || (encodingContext.message.length() - encodingContext.skipAtEnd
                        - encodingContext.pos) != available) {
                    encodingContext.writeCodeword('\u00fe');
                }

                if (encodingContext.newEncoding < 0) {
                    encodingContext.newEncoding = 0;
                }
                break;
            default:
                super.handleEndOfData(encodingContext, buffer);
        }
    }
}
