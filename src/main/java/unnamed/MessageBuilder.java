/*
 * Builder for one of two message types, chosen once by the kind_ byte: 0 means FirstMessage and
 * any other value means SecondMessage. Both types share the same storage, an int field and a
 * payload object, with their presence recorded in bits 1 and 2 of bitField0_. Parsing and merging
 * fold incoming messages into that storage. buildFirst or buildSecond snapshots it into a message,
 * and build also rejects results that are not initialized.
 */
package unnamed;

public final class MessageBuilder extends MessageBuilder2 implements MessageOrBuilder {
    /**
     * Bit 1 marks kind as set and bit 2 marks objectValue as set; the build methods copy these
     * bits to the message.
     */
    public int bitField0_;
    /**
     * Stored as the message's intValue. It is unrelated to kind_, which picks the message type.
     */
    public int kind;
    public final byte kind_;
    public Object objectValue;

    public MessageBuilder(byte kind) {
        this.kind_ = kind;
    }

    @Override
    public final Object clone() {
        switch (this.kind_) {
            case 0:
                // The copy starts from the default payload and then merges a snapshot of this
                // builder, so it ends up with the same set fields and presence bits.
                MessageBuilder builder = new MessageBuilder((byte) 0);
                builder.objectValue = FirstPayload.DEFAULT_INSTANCE;
                builder.mergeFirst(buildFirst());
                return builder;
            default:
                MessageBuilder builder2 = new MessageBuilder((byte) 1);
                builder2.objectValue = UnknownFieldSet2.EMPTY;
                builder2.mergeSecond(buildSecond());
                return builder2;
        }
    }

    @Override
    public final MessageBuilder2 mergeFromMessage(GeneratedMessage message) {
        switch (this.kind_) {
            case 0:
                mergeFirst((FirstMessage) message);
                return this;
            default:
                mergeSecond((SecondMessage) message);
                return this;
        }
    }

    @Override
    public final MessageBuilder2 parsePartialFrom(CodedInput codedInput, ExtensionRegistry extensionRegistry) {
        try {
            switch (this.kind_) {
                case 0: {
                    FirstMessage firstMessage;
                    try {
                        // getClass on PARSER throws NullPointerException if PARSER is null, before
                        // any input is read.
                        FirstMessage.PARSER.getClass();
                        firstMessage = new FirstMessage(codedInput, extensionRegistry);
                    } catch (Throwable e) {
                        // keep whatever was read before the failure
                        if (e instanceof InvalidProtocolException) {
                            // Partially read fields are merged before the exception is rethrown,
                            // so the builder keeps what was parsed up to the failure.
                            FirstMessage unfinished = (FirstMessage) ((InvalidProtocolException) e).unfinishedMessage;
                            if (unfinished != null) {
                                mergeFirst(unfinished);
                            }
                        }
                        throw e;
                    }
                    mergeFirst(firstMessage);
                    return this;
                }
                default: {
                    SecondMessage secondMessage;
                    try {
                        SecondMessage.PARSER.getClass();
                        secondMessage = new SecondMessage(codedInput);
                    } catch (Throwable e) {
                        // keep whatever was read before the failure
                        if (e instanceof InvalidProtocolException) {
                            SecondMessage unfinished = (SecondMessage) ((InvalidProtocolException) e).unfinishedMessage;
                            if (unfinished != null) {
                                mergeSecond(unfinished);
                            }
                        }
                        throw e;
                    }
                    mergeSecond(secondMessage);
                    return this;
                }
            }
        } catch (Throwable e) {
            // rethrow passes any throwable, checked or not, to the caller unchanged.
            throw rethrow(e);
        }
    }

    @Override
    public final BuiltMessage build() {
        switch (this.kind_) {
            case 0:
                FirstMessage buildFirst = buildFirst();
                // A result that is not initialized throws FormatException instead of being
                // returned.
                if (buildFirst.isInitialized()) {
                    return buildFirst;
                }
                throw new FormatException();
            default:
                SecondMessage buildSecond = buildSecond();
                if (buildSecond.isInitialized()) {
                    return buildSecond;
                }
                throw new FormatException();
        }
    }

    public FirstMessage buildFirst() {
        FirstMessage firstMessage = new FirstMessage(this);
        int bits = 0;
        int builderBits = this.bitField0_;
        if ((builderBits & 1) == 1) {
            // Presence bits are copied one by one, so a builder with only bit 2 set yields a
            // message with bitField0_ 2. intValue is copied even when bit 1 is clear.
            bits = 1;
        }
        firstMessage.intValue = this.kind;
        if ((builderBits & 2) == 2) {
            bits |= 2;
        }
        firstMessage.objectValue = (FirstPayload) this.objectValue;
        firstMessage.bitField0_ = bits;
        return firstMessage;
    }

    public SecondMessage buildSecond() {
        SecondMessage secondMessage = new SecondMessage(this);
        int bits = 0;
        int builderBits = this.bitField0_;
        if ((builderBits & 1) == 1) {
            bits = 1;
        }
        secondMessage.intValue = this.kind;
        if ((builderBits & 2) == 2) {
            bits |= 2;
        }
        secondMessage.objectValue = (SecondPayload) this.objectValue;
        secondMessage.bitField0_ = bits;
        return secondMessage;
    }

    public void mergeFirst(FirstMessage firstMessage) {
        // Merging the shared empty instance changes nothing.
        if (firstMessage == FirstMessage.EMPTY_INSTANCE) {
            return;
        }
        if ((firstMessage.bitField0_ & 1) == 1) {
            int value = firstMessage.intValue;
            this.bitField0_ |= 1;
            this.kind = value;
        }
        if ((firstMessage.bitField0_ & 2) == 2) {
            FirstPayload payload = firstMessage.objectValue;
            // The payload is merged field by field only when this builder already holds a
            // non-default payload; otherwise the incoming payload simply replaces it.
            if ((this.bitField0_ & 2) != 2 || this.objectValue == FirstPayload.DEFAULT_INSTANCE) {
                this.objectValue = payload;
            } else {
                FirstPayloadBuilder newBuilder = FirstPayloadBuilder.newBuilder();
                newBuilder.mergeFrom((FirstPayload) this.objectValue);
                newBuilder.mergeFrom(payload);
                this.objectValue = newBuilder.build();
            }
            this.bitField0_ |= 2;
        }
        this.unknownFields = this.unknownFields.merge(firstMessage.unknownFields);
    }

    public void mergeSecond(SecondMessage secondMessage) {
        if (secondMessage == SecondMessage.EMPTY_INSTANCE) {
            return;
        }
        if ((secondMessage.bitField0_ & 1) == 1) {
            int value = secondMessage.intValue;
            this.bitField0_ |= 1;
            this.kind = value;
        }
        if ((secondMessage.bitField0_ & 2) == 2) {
            SecondPayload payload = secondMessage.objectValue;
            // getClass makes a null payload fail with NullPointerException. Unlike mergeFirst, the
            // incoming payload always replaces the current one.
            payload.getClass();
            this.bitField0_ |= 2;
            this.objectValue = payload;
        }
        this.unknownFields = this.unknownFields.merge(secondMessage.unknownFields);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the throwable leaves unchanged. The
        // RuntimeException return type lets callers write throw rethrow(e), so the compiler sees
        // that path end.
        throw (T) thrown;
    }
}
