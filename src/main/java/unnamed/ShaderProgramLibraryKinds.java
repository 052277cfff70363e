/*
 * Library code that the original build merged into ShaderProgram: the GLES shader program (media3 GlProgram), the
 * kotlin-reflect type-parameter resolver, ExoPlayer's renderer/track selection result, the media3 TS PMT reader and
 * Compose's AndroidPaint colour, stroke, blend and path-effect accessors.
 * Moved verbatim (but for the constructors' names) and left out of the build: it needs those libraries' internals
 * and no compiled app code builds it.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.opengl.GLES20;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.widget.RemoteViews;

import flipboard.activities.FlipboardActivity;
import flipboard.activities.LaunchActivity;
import flipboard.app.R;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import flipboard.model.Image;
import flipboard.model.TocSection;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class ShaderProgramLibraryKinds implements ColorResolver, SectionReader {
    public final Object attributes;
    public int programHandle;
    public Object uniforms;
    public Object attributeMap;
    public Object uniformMap;

    /**
     * Runs create, compile and attach both stages, link, verify, make current, then enumerate.
     * Active attributes and uniforms only exist after a successful link, so the enumeration has to
     * come last. Like every GLES20 call, this needs a current GL context on the calling thread.
     */
    public ShaderProgramLibraryKinds(String vertexShader, String fragmentShader) throws GlException {
        this.programHandle = GLES20.glCreateProgram();
        // Checks for an error from glCreateProgram before the handle is used.
        GlChecks.checkError();

        compileAndAttach(this.programHandle, GLES20.GL_VERTEX_SHADER, vertexShader);
        compileAndAttach(this.programHandle, GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        GLES20.glLinkProgram(this.programHandle);

        // Starts at GL_FALSE so a query that writes nothing counts as a failed link.
        int[] linkStatus = {GLES20.GL_FALSE};
        GLES20.glGetProgramiv(this.programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0);
        boolean success = linkStatus[0] == GLES20.GL_TRUE;
        // The info log is read whether or not linking worked; it only goes into the message handed
        // to GlChecks.check.
        String linkError = GLES20.glGetProgramInfoLog(this.programHandle);
        GlChecks.check("Unable to link shader program: \n" + linkError, success);

        // Makes the program current right after linking, so the caller's later attribute and
        // uniform calls apply to it.
        GLES20.glUseProgram(this.programHandle);

        this.attributeMap = new HashMap();
        int[] attrCount = new int[1];
        GLES20.glGetProgramiv(this.programHandle, GLES20.GL_ACTIVE_ATTRIBUTES, attrCount, 0);
        // Sized to the active attribute count; a program with none gets an empty array and the
        // loop does nothing.
        this.attributes = new ShaderAttribute[attrCount[0]];
        for (int i = 0; i < attrCount[0]; i++) {
            int handle = this.programHandle;
            int[] maxLength = new int[1];
            // The maximum name length GL reports includes the terminating NUL, so a buffer of that
            // size fits any active name.
            GLES20.glGetProgramiv(handle, GLES20.GL_ACTIVE_ATTRIBUTE_MAX_LENGTH, maxLength, 0);
            int bufLength = maxLength[0];
            byte[] nameBytes = new byte[bufLength];
            GLES20.glGetActiveAttrib(handle, i, bufLength, new int[1], 0, new int[1], 0, new int[1], 0, nameBytes, 0);
            // Starts at the full buffer length so a name without a NUL byte keeps every byte;
            // otherwise the first NUL ends it, e.g. bytes "pos\0\0" give length 3.
            int nameLen = bufLength;
            for (int j = 0; j < bufLength; j++) {
                if (nameBytes[j] == 0) {
                    nameLen = j;
                    break;
                }
            }
            // The same object is stored at index i and under this name, so lookups by index and by
            // name reach one entry.
            String name = new String(nameBytes, 0, nameLen);
            GLES20.glGetAttribLocation(handle, name);
            ShaderAttribute attr = new ShaderAttribute((byte) 24);
            ((ShaderAttribute[]) this.attributes)[i] = attr;
            ((HashMap) this.attributeMap).put(name, attr);
        }

        this.uniformMap = new HashMap();
        int[] uniformCount = new int[1];
        GLES20.glGetProgramiv(this.programHandle, GLES20.GL_ACTIVE_UNIFORMS, uniformCount, 0);
        // Uniforms are indexed exactly like attributes, with the same NUL trimming below.
        this.uniforms = new ShaderUniform[uniformCount[0]];
        for (int i = 0; i < uniformCount[0]; i++) {
            int handle = this.programHandle;
            int[] maxLength = new int[1];
            GLES20.glGetProgramiv(handle, GLES20.GL_ACTIVE_UNIFORM_MAX_LENGTH, maxLength, 0);
            int[] dummy = new int[1];
            int bufLength = maxLength[0];
            byte[] nameBytes = new byte[bufLength];
            GLES20.glGetActiveUniform(handle, i, bufLength, new int[1], 0, new int[1], 0, dummy, 0, nameBytes, 0);
            int nameLen = bufLength;
            for (int j = 0; j < bufLength; j++) {
                if (nameBytes[j] == 0) {
                    nameLen = j;
                    break;
                }
            }
            String name = new String(nameBytes, 0, nameLen);
            GLES20.glGetUniformLocation(handle, name);
            ShaderUniform uniform = new ShaderUniform((byte) 24);
            ((ShaderUniform[]) this.uniforms)[i] = uniform;
            ((HashMap) this.uniformMap).put(name, uniform);
        }

        // One final check catches any error raised while querying attributes and uniforms.
        GlChecks.checkError();
    }

    /**
     * Compiles one stage of the given type and attaches it to program. On a failed compile,
     * GlChecks.check gets the shader log followed by the full source, so the message shows what
     * failed.
     */
    public static void compileAndAttach(int program, int type, String source) throws GlException {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        // Same GL_FALSE default as the link check, so no written status means failure.
        int[] compileStatus = {GLES20.GL_FALSE};
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        boolean success = compileStatus[0] == GLES20.GL_TRUE;
        GlChecks.check(GLES20.glGetShaderInfoLog(shader) + ", source: \n" + source, success);
        GLES20.glAttachShader(program, shader);
        // Deleting right after attach only flags the shader in GL; it stays alive while attached,
        // so linking still works and the caller never tracks the shader id.
        GLES20.glDeleteShader(shader);
        GlChecks.checkError();
    }

    /**
     * Stores the event store state, declaration container and index offset, and numbers the
     * owner's type parameters. It then wraps a SwitchingFunction over this object in a memoized
     * function from the context's storage, which resolve later reads.
     */
    public ShaderProgramLibraryKinds(EventStoreState state, DeclarationContainer container, TypeParameterOwner owner, int indexOffset) {
        this.attributes = state;
        this.uniforms = container;
        this.programHandle = indexOffset;
        ArrayList typeParameters = owner.getTypeParameters();
        // Maps each declared type parameter to its position.
        Map map = new LinkedHashMap<>();
        // Positions start at 0 in declaration order, and the LinkedHashMap keeps that order when
        // iterated. A parameter listed twice keeps its later position, e.g. [A, B, A] maps A to 2
        // and B to 1.
        int index = 0;
        for (Object parameter : typeParameters) {
            map.put(parameter, index);
            index++;
        }
        this.attributeMap = map;
        // Created once here; resolve casts it to a ValueCache and looks ColorKeys up in it.
        this.uniformMap = ((ResolverContext) ((EventStoreState) this.attributes).context).storage
                .createMemoizedFunction(new SwitchingFunction(this, (byte) 20));
    }

    /**
     * checkArgument rejects arrays of different lengths. The selections array is cloned, so later
     * changes to the caller's array do not reach this object, but the elements themselves are
     * shared.
     */
    public ShaderProgramLibraryKinds(RendererSetup[] configs, SelectedTrack[] selections, ShaderState state, Object extra) {
        Preconditions.checkArgument(configs.length == selections.length);
        this.attributes = configs;
        this.uniforms = selections.clone();
        this.attributeMap = state;
        this.uniformMap = extra;
        // The entry count equals both array lengths once the check has passed.
        this.programHandle = configs.length;
    }

    /**
     * Prepares the section reader with a scratch BitBuffer for fixed-size header fields and empty
     * maps for the readers and PIDs being collected. pesPid is the PID whose reader is removed
     * from the shared map once its section is parsed.
     */
    public ShaderProgramLibraryKinds(StreamState state, int pesPid) {
        this.uniformMap = state;
        // Five bytes is the largest fixed chunk consume copies at once, the per-stream entry
        // header; the two-byte fields reuse its start.
        this.attributes = new BitBuffer(new byte[5], 5);
        this.uniforms = new SparseArray();
        this.attributeMap = new SparseIntArray();
        this.programHandle = pesPid;
    }

    /**
     * Returns the location for later vertex attribute pointer calls. GL gives -1 for a name that
     * is not an active attribute, and that value is passed on unchanged.
     */
    public int enableAttribute(String name) throws GlException {
        int handle = GLES20.glGetAttribLocation(this.programHandle, name);
        GLES20.glEnableVertexAttribArray(handle);
        GlChecks.checkError();
        return handle;
    }

    /**
     * Objects.equals treats two nulls as equal. Both objects must come from the renderer
     * constructor, with arrays longer than index.
     */
    public boolean sameEntryAt(ShaderProgram other, int index) {
        return Objects.equals(((RendererSetup[]) this.attributes)[index], ((RendererSetup[]) other.attributes)[index]) &&
               Objects.equals(((SelectedTrack[]) this.uniforms)[index], ((SelectedTrack[]) other.uniforms)[index]);
    }

    /**
     * A hit in the memoized cache is returned as is, and a miss goes to the stored state's parent
     * resolver. The local cache therefore overrides the parent only for keys it holds.
     */
    @Override
    public ColorResult resolve(ColorKey colorKey) {
        // getClass on a null key throws NullPointerException before any lookup.
        colorKey.getClass();
        ValueCache cache = (ValueCache) this.uniformMap;
        CachedColorResult cached = (CachedColorResult) cache.get(colorKey);
        if (cached != null) {
            return cached;
        }
        return ((ColorResolver) ((EventStoreState) this.attributes).parentResolver).resolve(colorKey);
    }

    /**
     * index must lie inside the setup array; a null slot means no setup there.
     */
    public boolean hasEntry(int index) {
        return ((RendererSetup[]) this.attributes)[index] != null;
    }

    /**
     * Reads the PCR PID, skips program descriptors, then walks the elementary stream entries,
     * deriving a stream id from each entry's descriptors. Readers are created only for tracks not
     * yet known. Chosen readers are then initialised and stored by PID in the controller, and the
     * controller's program count and finish state are updated. Bit-level fields are copied into
     * the scratch BitBuffer and decoded there.
     */
    @Override
    public void consume(BitReader bitReader) {
        SparseArray streamMap = (SparseArray) this.uniforms;
        SparseIntArray pidMap = (SparseIntArray) this.attributeMap;
        BitBuffer sectionHeader = (BitBuffer) this.attributes;
        StreamState controller = (StreamState) this.uniformMap;
        SparseArray streamRefs = controller.readers;
        SparseBooleanArray pidValid = controller.trackIds;
        UriOptions programHelper = controller.readerFactory;
        List tsStreamList = controller.clocks;
        byte streamKind = controller.mode;
        // Only sections with table id 2 are handled.
        boolean startHeader = bitReader.readUnsignedByte() == 2;
        if (startHeader) {
            PtsClock timestamp;
            // Outside modes 1 and 2, with more than one program remaining, each section gets its
            // own PtsClock built from the first clock's base; otherwise all sections share the
            // first clock.
            if (streamKind != 1 && streamKind != 2 && controller.remainingPrograms != 1) {
                timestamp = new PtsClock(((PtsClock) tsStreamList.get(0)).getBase());
                tsStreamList.add(timestamp);
            } else {
                timestamp = (PtsClock) tsStreamList.get(0);
            }
            // The section is parsed only when the next byte has its top bit set; otherwise it is
            // ignored.
            if ((bitReader.readUnsignedByte() & 0x80) != 0) {
                bitReader.skipBytes(1);
                int programNumber = bitReader.readUnsignedShort();
                bitReader.skipBytes(3);
                // Skips 3 bits of the two copied bytes; the remaining 13 bits are the PCR PID.
                bitReader.readBytes(0, sectionHeader.data, 2);
                sectionHeader.setPosition(0);
                sectionHeader.skipBits(3);
                controller.pcrPid = sectionHeader.readBits(13);
                bitReader.readBytes(0, sectionHeader.data, 2);
                sectionHeader.setPosition(0);
                // Skips 4 bits; the 12 bits after them give the length of the program descriptors,
                // which are skipped whole.
                sectionHeader.skipBits(4);
                int descriptorBytes = sectionHeader.readBits(12);
                bitReader.skipBytes(descriptorBytes);
                // In mode 2, one reader for stream type 21 is created once and shared by every
                // entry of that type.
                if (streamKind == 2 && controller.sharedReader == null) {
                    TsStream sharedStream = programHelper.createReader(21, new SearchResultHandler(21, null, 0, null, BuildInfo.EMPTY_BYTES));
                    controller.sharedReader = sharedStream;
                    if (sharedStream != null) {
                        sharedStream.init(timestamp, controller.output, new TsPacketHeader(programNumber, 21, 8192));
                    }
                }
                // Cleared per section, so only this section's entries are collected.
                streamMap.clear();
                pidMap.clear();
                // Counts down by 5 plus each entry's descriptor length, and the loop ends once no
                // bytes remain.
                int bytesRemaining = bitReader.bytesLeft();
                while (bytesRemaining > 0) {
                    // The entry header holds an 8-bit stream type, 3 skipped bits, a 13-bit
                    // elementary PID, 4 skipped bits and a 12-bit descriptor length.
                    bitReader.readBytes(0, sectionHeader.data, 5);
                    sectionHeader.setPosition(0);
                    int streamType = sectionHeader.readBits(8);
                    sectionHeader.skipBits(3);
                    int elementaryPid = sectionHeader.readBits(13);
                    sectionHeader.skipBits(4);
                    int infoLength = sectionHeader.readBits(12);
                    int infoStart = bitReader.position;
                    int infoEnd = infoStart + infoLength;
                    int streamId = -1;
                    String language = null;
                    ArrayList<DescriptorEntry> entries = null;
                    int audioType = 0;
                    // Descriptors are read as tag, length, body. One that would run past this
                    // entry's area stops the loop, and setPosition below realigns to infoEnd in
                    // any case.
                    while (bitReader.position < infoEnd) {
                        int descriptorTag = bitReader.readUnsignedByte();
                        int descriptorLength = bitReader.readUnsignedByte();
                        int descriptorEnd = bitReader.position + descriptorLength;
                        if (descriptorEnd > infoEnd) break;
                        // Tag 5 carries a four-byte value matched against fixed constants; an
                        // unmatched value leaves streamId as it was.
                        if (descriptorTag == 5) {
                            long formatId = bitReader.readUnsignedInt();
                            if (formatId == 1094921523L) {
                                streamId = 129;
                            } else if (formatId == 1161904947L) {
                                streamId = 135;
                            } else if (formatId == 1094921524L) {
                                streamId = 172;
                            } else if (formatId == 1212503619L) {
                                streamId = 36;
                            }
                        } else if (descriptorTag == 106) {
                            streamId = 129;
                        } else if (descriptorTag == 122) {
                            streamId = 135;
                        } else if (descriptorTag == 127) {
                            // Tag 127 is followed by an extension byte that selects the id.
                            int ext = bitReader.readUnsignedByte();
                            if (ext == 21) {
                                streamId = 172;
                            } else if (ext == 14) {
                                streamId = 136;
                            } else if (ext == 33) {
                                streamId = 139;
                            }
                        } else if (descriptorTag == 123) {
                            streamId = 138;
                        } else if (descriptorTag == 10) {
                            language = bitReader.readString(3, StandardCharsets.UTF_8).trim();
                            audioType = bitReader.readUnsignedByte();
                        } else if (descriptorTag == 89) {
                            entries = new ArrayList<>();
                            while (bitReader.position < descriptorEnd) {
                                String entryLanguage = bitReader.readString(3, StandardCharsets.UTF_8).trim();
                                bitReader.readUnsignedByte();
                                byte[] entryBytes = new byte[4];
                                bitReader.readBytes(0, entryBytes, 4);
                                entries.add(new DescriptorEntry(entryLanguage, entryBytes));
                            }
                            streamId = 89;
                        } else if (descriptorTag == 111) {
                            streamId = 257;
                        }
                        // Skips unread descriptor bytes, so the next tag is read at descriptorEnd.
                        bitReader.skipBytes(descriptorEnd - bitReader.position);
                    }
                    bitReader.setPosition(infoEnd);
                    // The entry's raw descriptor bytes travel with the derived id, language, audio
                    // type and entries to createReader.
                    SearchResultHandler streamInfo = new SearchResultHandler(streamId, language, audioType, entries, Arrays.copyOfRange(bitReader.data, infoStart, infoEnd));
                    // Types 5 and 6 take the descriptor-derived id, e.g. type 6 with a tag 106
                    // descriptor becomes 129, and -1 when no descriptor set one; other types keep
                    // their value.
                    if (streamType == 6 || streamType == 5) {
                        streamType = streamId;
                    }
                    infoLength += 5;
                    bytesRemaining -= infoLength;
                    // Mode 2 keys tracks by stream type, other modes by PID. Keys already marked
                    // in trackIds are skipped, so a repeated section creates no new readers.
                    int trackKey = streamKind == 2 ? streamType : elementaryPid;
                    if (!pidValid.get(trackKey)) {
                        TsStream resolvedStream = (streamKind == 2 && streamType == 21) ? controller.sharedReader : programHelper.createReader(streamType, streamInfo);
                        // In mode 2 the lowest PID wins for each stream type. The default 8192
                        // exceeds any 13-bit PID, so the first entry of a type is always taken,
                        // and a later one replaces it only with a smaller PID.
                        if (streamKind != 2 || elementaryPid < pidMap.get(trackKey, 8192)) {
                            pidMap.put(trackKey, elementaryPid);
                            streamMap.put(trackKey, resolvedStream);
                        }
                    }
                }
                // Each chosen track is marked in trackIds and trackPids even when it has no
                // reader, so it is not retried. The shared reader was already initialised above,
                // so it is only stored.
                int streamCount = pidMap.size();
                for (int i = 0; i < streamCount; i++) {
                    int trackKey = pidMap.keyAt(i);
                    int pid = pidMap.valueAt(i);
                    pidValid.put(trackKey, true);
                    controller.trackPids.put(pid, true);
                    TsStream tsStream = (TsStream) streamMap.valueAt(i);
                    if (tsStream != null) {
                        if (tsStream != controller.sharedReader) {
                            tsStream.init(timestamp, controller.output, new TsPacketHeader(programNumber, trackKey, 8192));
                        }
                        streamRefs.put(pid, tsStream);
                    }
                }
                // Mode 2 finishes output after its first parsed section and sets the count to 0;
                // later sections do not finish again.
                if (streamKind == 2) {
                    if (!controller.tracksEnded) {
                        controller.output.finish();
                        controller.remainingPrograms = 0;
                        controller.tracksEnded = true;
                    }
                } else {
                    // Other modes drop this section's reader and count programs down. Mode 1
                    // finishes at once; otherwise a count starting at 3 reaches 0 and finishes on
                    // the third parsed section.
                    streamRefs.remove(programHandle);
                    int newCount = streamKind == 1 ? 0 : controller.remainingPrograms - 1;
                    controller.remainingPrograms = newCount;
                    if (newCount == 0) {
                        controller.output.finish();
                        controller.tracksEnded = true;
                    }
                }
            }
        }
    }

    /**
     * Required by the reader interface and does nothing; all setup comes through the constructor.
     */
    @Override
    public void init(PtsClock ptsClock, ChannelController channelController, TsPacketHeader tsPacketHeader) {
    }

    /**
     * On API 29 and later the color is read as a long through PaintColorHelper; on older versions
     * the packed ARGB int is converted with ColorConverter.fromArgb.
     */
    public long getColor() {
        Paint paint = (Paint) this.attributes;
        if (Build.VERSION.SDK_INT >= 29) {
            return PaintColorHelper.INSTANCE.getColorLong(paint);
        }
        return ColorConverter.fromArgb(paint.getColor());
    }

    /**
     * Maps the Paint's stroke cap through the PaintMappings switch table: table value 2 gives 1, 3
     * gives 2, and 1, any other value or a null cap give 0. setStrokeCap2 takes the same codes.
     */
    public int getStrokeCapValue() {
        Paint.Cap cap = ((Paint) this.attributes).getStrokeCap();
        int mapped;
        // -1 stands in for a null cap and falls through to 0.
        if (cap == null) {
            mapped = -1;
        } else {
            mapped = PaintMappings.$SwitchMap$android$graphics$Paint$Style[cap.ordinal()];
        }
        if (mapped != 1) {
            if (mapped == 2) {
                return 1;
            }
            if (mapped == 3) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Uses the same scheme for joins: table value 2 gives 2, 3 gives 1, and everything else gives
     * 0, matching setStrokeJoin2's codes 0 miter, 1 round, 2 bevel.
     */
    public int getStrokeJoinValue() {
        Paint.Join join = ((Paint) this.attributes).getStrokeJoin();
        int mapped;
        if (join == null) {
            mapped = -1;
        } else {
            mapped = PaintMappings.$SwitchMap$android$graphics$Paint$Join[join.ordinal()];
        }
        if (mapped != 1) {
            if (mapped == 2) {
                return 2;
            }
            if (mapped == 3) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Keeps the last mode in programHandle and returns early on a repeat, so no new Xfermode is
     * built per call. API 29 and later pass the mode to PaintColorHelper; older versions translate
     * it to a PorterDuff mode and install a PorterDuffXfermode.
     */
    public void setBlendMode(int mode) {
        if (this.programHandle == mode) return;
        this.programHandle = mode;
        Paint paint = (Paint) this.attributes;
        if (Build.VERSION.SDK_INT >= 29) {
            PaintColorHelper.INSTANCE.setBlendMode(paint, mode);
            return;
        }
        PorterDuff.Mode porterMode = BlendModes.toPorterDuffMode(mode);
        paint.setXfermode(new PorterDuffXfermode(porterMode));
    }

    /**
     * On API 29 and later the long goes straight to the Paint; older versions first pack it to an
     * ARGB int with ColorConverter.toArgb.
     */
    public void setColor(long color) {
        Paint paint = (Paint) this.attributes;
        if (Build.VERSION.SDK_INT >= 29) {
            PaintColorHelper.INSTANCE.setColorLong(paint, color);
        } else {
            int argb = ColorConverter.toArgb(color);
            paint.setColor(argb);
        }
    }

    /**
     * Follows the color filter pattern, with the holder stored in uniformMap; null clears both.
     */
    public void setPathEffect2(PathEffectHolder pathEffect) {
        ((Paint) this.attributes).setPathEffect(pathEffect != null ? pathEffect.effect : null);
        this.uniformMap = pathEffect;
    }
}
