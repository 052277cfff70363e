/*
 * Protocol-buffer style message with an optional int field 1 and a repeated message field 2. The
 * parsing constructor reads tags until the input ends or an unhandled tag appears, keeps unknown
 * fields and freezes the list. Serialized size and initialisation status are memoised. writeTo
 * emits field 1, then each item, then what the TaggedHolder writes, then the unknown fields.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListMessage extends b54 {

    public static final ParserHolder PARSER = new ParserHolder((byte) 13);
    public static final ListMessage DEFAULT_INSTANCE = new ListMessage();
    public final UnknownFieldSet2 unknownFields;
    /**
     * Bit 0 set means value was present, and both writeTo and getSerializedSize emit field 1 only
     * then.
     */
    public int bitField0;
    public int value;
    public List items;
    /**
     * -1 means not yet checked, 0 means false and 1 means true.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; any other value is returned as is.
     */
    public int memoizedSerializedSize = -1;

    public ListMessage(CodedInput codedInput, ExtensionRegistry extensionRegistry) {
        try {
            int done = 0;
            this.value = 0;
            // Starts from value 0 and the shared empty list; the list is replaced by an ArrayList
            // only when the first field-2 entry arrives.
            this.items = Collections.EMPTY_LIST;
            UnknownFieldBuilder unknownFieldBuilder = new UnknownFieldBuilder();
            CodedOutput codedOutputV = CodedOutput.v(unknownFieldBuilder, 1);
            int mutableBits = 0;
            while (done == 0) {
                try {
                    try {
                        // Tag 0 means end of input. Tag 8 is field 1 as a varint, and tag 18 is
                        // field 2 as a length-delimited message. Any other tag goes to m, and the
                        // loop ends when m returns false.
                        int iN = codedInput.n();
                        if (iN != 0) {
                            if (iN == 8) {
                                this.bitField0 |= 1;
                                this.value = codedInput.k();
                                continue;
                            }
                            if (iN == 18) {
                                // Bit 2 of mutableBits records that items is already a private
                                // ArrayList, so later entries append instead of replacing it.
                                if ((mutableBits & 2) != 2) {
                                    this.items = new ArrayList();
                                    mutableBits = 2;
                                }
                                this.items.add(codedInput.g(gt7.x, extensionRegistry));
                                continue;
                            }
                            if (m(codedInput, codedOutputV, extensionRegistry, iN)) {
                                continue;
                            }
                        }
                        done = 1;
                    } catch (InvalidProtocolException invalidProtocolException) {
                        // Attaches the partly built message to the exception before rethrowing, so
                        // callers can see what was read.
                        invalidProtocolException.a = this;
                        throw invalidProtocolException;
                    } catch (IOException e) {
                        InvalidProtocolException invalidProtocolException = new InvalidProtocolException(e.getMessage());
                        invalidProtocolException.a = this;
                        throw invalidProtocolException;
                    }
                } catch (Throwable th) {
                    // Runs on failure too, so the message attached to the exception has a frozen
                    // list and its unknown fields set.
                    if ((mutableBits & 2) == 2) {
                        this.items = Collections.unmodifiableList(this.items);
                    }
                    try {
                        codedOutputV.C();
                    } catch (IOException e2) {
                    } finally {
                        // The finally block assigns unknownFields even when flushing the buffered
                        // output fails; that flush error is swallowed.
                        this.unknownFields = unknownFieldBuilder.d();
                    }
                    l();
                    throw th;
                }
            }
            if ((mutableBits & 2) == 2) {
                this.items = Collections.unmodifiableList(this.items);
            }
            try {
                codedOutputV.C();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFieldBuilder.d();
            }
            l();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final e3 getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // Sizes field 1 with its tag only when present, then adds each item's tagged
        // length-delimited size, then i() and the unknown fields.
        int iE = (this.bitField0 & 1) == 1 ? CodedOutput.e(1, this.value) : 0;
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            iE += CodedOutput.g(2, (e3) this.items.get(i2));
        }
        int iI2 = iE + i();
        this.memoizedSerializedSize = iI2 + this.unknownFields.size();
        return this.memoizedSerializedSize;
    }

    @Override
    public final x44 newBuilderForType() {
        tt7 tt7Var = new tt7();
        tt7Var.f = Collections.EMPTY_LIST;
        return tt7Var;
    }

    @Override
    public final x44 toBuilder() {
        tt7 tt7Var = new tt7();
        tt7Var.f = Collections.EMPTY_LIST;
        tt7Var.h(this);
        return tt7Var;
    }

    @Override
    public final void writeTo(CodedOutput codedOutput) {
        // Called first so that sizes are memoised before items are written with their length
        // prefixes.
        getSerializedSize();
        TaggedHolder taggedHolder = new TaggedHolder(this);
        if ((this.bitField0 & 1) == 1) {
            codedOutput.H(1, this.value);
        }
        for (int i = 0; i < this.items.size(); i++) {
            codedOutput.J(2, (e3) this.items.get(i));
        }
        taggedHolder.F(200, codedOutput);
        codedOutput.M(this.unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // Any uninitialised item fails the check; otherwise h() decides. Either result is
        // memoised.
        for (int i = 0; i < this.items.size(); i++) {
            if (!((gt7) this.items.get(i)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        if (h()) {
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }
        this.memoizedIsInitialized = (byte) 0;
        return false;
    }

    static {
        // The shared default instance also starts with value 0 and the empty list.
        DEFAULT_INSTANCE.value = 0;
        DEFAULT_INSTANCE.items = Collections.EMPTY_LIST;
    }

    public ListMessage() {
        this.unknownFields = UnknownFieldSet2.a;
    }

    public ListMessage(tt7 tt7Var) {
        super(tt7Var);
        this.unknownFields = tt7Var.a;
    }

    // Rethrows a checked parse exception without declaring it on the constructor.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
