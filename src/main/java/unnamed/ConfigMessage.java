/*
 * A protocol-buffer-style message holding five optional nested sections, numbered 1 to 5, plus any
 * unknown fields. presenceBits records which sections are set; every size, write and parse step
 * checks or sets the same bit for a field: 1, 2, 4, 8 or 16. b() computes and caches the encoded
 * length. e() writes the present fields in field order, then the unknown fields. The x71
 * constructor reads a stream and merges repeated occurrences of a field. DEFAULT_INSTANCE and
 * PARSER are the shared empty message and parser, and c() and d() return an empty or prefilled
 * ConfigMessageBuilder.
 */
package unnamed;

import java.io.IOException;

public final class ConfigMessage extends f54 {
    /**
     * Cache for isInitialized: -1 means not yet checked, 1 means true, 0 means false.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Cache for b(): -1 means not yet computed. Once set, the value is reused without looking at
     * the fields again, so later field changes are not reflected in it.
     */
    public int memoizedSerializedSize = -1;
    public final zv0 unknownFields;
    /**
     * Bit 1 is primary, 2 secondary, 4 tertiary, 8 quaternary and 16 quinary. A field whose bit is
     * clear is left out of sizing and writing even if its reference is set.
     */
    public int presenceBits;
    public ConfigSection2 primary;
    public SubSection secondary;
    public SubSection tertiary;
    public SubSection quaternary;
    public SubSection quinary;

    public static final ConfigMessage DEFAULT_INSTANCE;
    public static final ParserHolder PARSER =
        new ParserHolder((byte) 2);

    @Override
    public final int b() {

        int primarysize,
        secondarysize,
        tertiarysize,
        quaternarysize,
        quinarysize,
        configmessagesize;

        // For example, presenceBits 5 (binary 101) adds only the sizes for fields 1 and 3, then
        // the unknown-field size, and caches the sum.
        if ((configmessagesize = this.memoizedSerializedSize) == -1) {
            primarysize = 0;

            if ((this.presenceBits & 1) == 1) {
                primarysize += 0 + b81.g(1, this.primary);
            }

            secondarysize = primarysize;
            if ((this.presenceBits & 2) == 2) {
                secondarysize = primarysize + b81.g(2, this.secondary);
            }

            tertiarysize = secondarysize;
            if ((this.presenceBits & 4) == 4) {
                tertiarysize = secondarysize + b81.g(3, this.tertiary);
            }

            quaternarysize = tertiarysize;
            if ((this.presenceBits & 8) == 8) {
                quaternarysize = tertiarysize + b81.g(4, this.quaternary);
            }

            quinarysize = quaternarysize;
            if ((this.presenceBits & 16) == 16) {
                quinarysize = quaternarysize + b81.g(5, this.quinary);
            }

            configmessagesize = quinarysize + this.unknownFields.size();
            this.memoizedSerializedSize = configmessagesize;
        }

        return configmessagesize;
    }

    @Override
    public final x44 c() {
        return ConfigMessageBuilder.create();
    }

    @Override
    public final x44 d() {
        ConfigMessageBuilder builder = ConfigMessageBuilder.create();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void e(b81 output) {
        // Calling b() first fills the size cache before any field is written.
        b();
        if ((this.presenceBits & 1) == 1) {
            output.J(1, this.primary);
        }
        if ((this.presenceBits & 2) == 2) {
            output.J(2, this.secondary);
        }
        if ((this.presenceBits & 4) == 4) {
            output.J(3, this.tertiary);
        }
        if ((this.presenceBits & 8) == 8) {
            output.J(4, this.quaternary);
        }
        if ((this.presenceBits & 16) == 16) {
            output.J(5, this.quinary);
        }
        // Unknown fields kept from parsing are written last, after all known fields.
        output.M(this.unknownFields);
    }

    /**
     * True only when bit 4 is set, whatever tertiary currently refers to.
     */
    public final boolean hasTertiary() {
        return (this.presenceBits & 4) == 4;
    }

    @Override
    public final boolean isInitialized() {

        // No field is checked, so the first call stores 1 and every later call returns true from
        // the cache.
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    public ConfigMessage() {
        // This form leaves the five sections null; the static block fills them in for
        // DEFAULT_INSTANCE.
        this.unknownFields = zv0.a;
    }

    public ConfigMessage(ConfigMessageBuilder builder) {
        // Only the unknown fields are taken from the builder by this constructor itself.
        this.unknownFields = builder.unknownFields;
    }

    public ConfigMessage(x71 input, y63 extensionRegistry) {
        try {
            // Sections start at the shared defaults, so a field missing from the input reads as an
            // empty section rather than null.
            this.primary = ConfigSection2.DEFAULT_INSTANCE;
            SubSection subDefault = SubSection.DEFAULT_INSTANCE;
            this.secondary = subDefault;
            this.tertiary = subDefault;
            this.quaternary = subDefault;
            this.quinary = subDefault;
            yv0 unknownFieldsOutput = new yv0();
            b81 unknownFieldsStream = b81.v(unknownFieldsOutput, 1);
            boolean done = false;
            while (!done) {
                try {
                    try {
                        if (false) {
                            throw (yx4) null;
                        }
                        // A tag is the field number shifted left three bits, combined with wire
                        // type 2 (length-delimited). Field 1 gives 1<<3|2 = 10, field 2 gives 18,
                        // then 26, 34 and 42. Tag 0 marks the end of input.
                        int tag = input.n();
                        if (tag != 0) {
                            ConfigSectionBuilder builder = null;
                            if (tag == 10) {
                                // If the field was already read, the earlier value is loaded into
                                // a builder and the new occurrence is merged into it. Repeated
                                // occurrences therefore combine, rather than the last one simply
                                // replacing the first.
                                if ((this.presenceBits & 1) == 1) {
                                    ConfigSection2 current = this.primary;
                                    builder = new ConfigSectionBuilder((byte) 0);
                                    builder.mergeConfigSection(current);
                                }
                                ConfigSection2 parsed = (ConfigSection2) input.g(ConfigSection2.PARSER, extensionRegistry);
                                this.primary = parsed;
                                if (builder != null) {
                                    builder.mergeConfigSection(parsed);
                                    this.primary = builder.buildConfigSection();
                                }
                                this.presenceBits |= 1;
                                continue;
                            }

                            if (tag == 18) {
                                if ((this.presenceBits & 2) == 2) {
                                    builder = SubSection.newBuilder(this.secondary);
                                }
                                SubSection parsed = (SubSection) input.g(SubSection.PARSER, extensionRegistry);
                                this.secondary = parsed;
                                if (builder != null) {
                                    builder.mergeSubSection(parsed);
                                    this.secondary = builder.buildSubSection();
                                }
                                this.presenceBits |= 2;
                                continue;
                            }

                            if (tag == 26) {
                                if ((this.presenceBits & 4) == 4) {
                                    builder = SubSection.newBuilder(this.tertiary);
                                }
                                SubSection parsed = (SubSection) input.g(SubSection.PARSER, extensionRegistry);
                                this.tertiary = parsed;
                                if (builder != null) {
                                    builder.mergeSubSection(parsed);
                                    this.tertiary = builder.buildSubSection();
                                }
                                this.presenceBits |= 4;
                                continue;
                            }

                            if (tag == 34) {
                                if ((this.presenceBits & 8) == 8) {
                                    builder = SubSection.newBuilder(this.quaternary);
                                }
                                SubSection parsed = (SubSection) input.g(SubSection.PARSER, extensionRegistry);
                                this.quaternary = parsed;
                                if (builder != null) {
                                    builder.mergeSubSection(parsed);
                                    this.quaternary = builder.buildSubSection();
                                }
                                this.presenceBits |= 8;
                                continue;
                            }

                            if (tag == 42) {
                                if ((this.presenceBits & 16) == 16) {
                                    builder = SubSection.newBuilder(this.quinary);
                                }
                                SubSection parsed = (SubSection) input.g(SubSection.PARSER, extensionRegistry);
                                this.quinary = parsed;
                                if (builder != null) {
                                    builder.mergeSubSection(parsed);
                                    this.quinary = builder.buildSubSection();
                                }
                                this.presenceBits |= 16;
                                continue;
                            }

                            // Unrecognised tags are copied to unknownFieldsStream; when q returns
                            // false, parsing stops just as it does for tag 0.
                            if (input.q(tag, unknownFieldsStream)) {
                                continue;
                            }
                        }

                        done = true;
                    } catch (yx4 protocolException) {
                        // The partly parsed message is attached to the exception as a before it is
                        // rethrown.
                        protocolException.a = this;
                        throw protocolException;
                    } catch (IOException ioException) {
                        // Any other IOException becomes a yx4 with the same message, with the
                        // partly parsed message attached.
                        yx4 protocolException = new yx4(ioException.getMessage());
                        protocolException.a = this;
                        throw protocolException;
                    }
                } catch (Throwable failure) {
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // Even on failure, the unknown-field stream is flushed and its contents
                        // stored before the error is rethrown; an IOException during that flush is
                        // ignored.
                        unknownFieldsStream.C();
                    } catch (IOException ignored) {
                    } finally {
                        this.unknownFields = unknownFieldsOutput.d();
                    }
                    throw failure;
                }
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                // On a normal end, the collected unknown fields are flushed and kept in the same
                // way.
                unknownFieldsStream.C();
            } catch (IOException ignored) {
            } finally {
                this.unknownFields = unknownFieldsOutput.d();
            }
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves this constructor as the original throwable,
            // with nothing wrapped around it.
            throw rethrow(thrown);
        }
    }

    static {
        // The default instance has presenceBits 0, so it encodes to nothing but its unknown
        // fields, zv0.a.
        DEFAULT_INSTANCE = new ConfigMessage();
        ConfigMessage defaults = DEFAULT_INSTANCE;
        defaults.primary = ConfigSection2.DEFAULT_INSTANCE;
        SubSection subDefault = SubSection.DEFAULT_INSTANCE;
        defaults.secondary = subDefault;
        defaults.tertiary = subDefault;
        defaults.quaternary = subDefault;
        defaults.quinary = subDefault;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable passes through unchanged whatever
        // its type.
        throw (T) thrown;
    }
}
