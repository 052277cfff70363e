/*
 * Library code that the original build merged into LinkHelper: kotlin-reflect type and descriptor
 * helpers, Compose internals (crossfade, pinned tab node, text field element, corner size, lerp,
 * layout weight), media3's Vorbis comment reader, kotlinx-datetime parse errors, kotlinx-serialization's
 * record lookups, OkHttp's query string, Guava's double bits, kotlin stdlib's appendElement,
 * coroutines and paging helpers. Moved here verbatim; left out of the build because it needs the
 * libraries' internals. No app code uses it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import flipboard.activities.DetailActivity;
import flipboard.activities.FirstLaunchCategoryPickerActivity;
import flipboard.activities.FirstLaunchCoverActivity;
import flipboard.activities.FlipboardActivity;
import flipboard.activities.GenericFragmentActivity;
import flipboard.app.R;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.home.TabletTocActivity;
import flipboard.model.Ad;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import flipboard.model.Magazine;
import flipboard.model.TocSection;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

final class LinkHelperLibraryKinds {
    // LinkHelper.java, first-commit line 47
    public static TextStyle defaultTextStyle;

    // LinkHelper.java, first-commit line 48
    /**
     * Shared marker value: PinnedTabContent always forwards it as the node's slot value, and
     * PinnedTabContentDefault substitutes it when tabContent is omitted.
     */
    public static final SlotKey SLOT_KEY = new SlotKey((byte) 22);

    // LinkHelper.java, first-commit line 54
    public static final ProtocolCodec PROTOCOL_CODEC = new ProtocolCodec((byte) 20);

    // LinkHelper.java, first-commit line 63
    /**
     * Filled lazily by getModuleInfo and then reused by every later call, including the ones made
     * through invokeIsRecord.
     */
    public static AudioRoutingMonitor monitor;

    // LinkHelper.java, first-commit line 68
    public static final EmptyHolder EMPTY_HOLDER = new EmptyHolder();

    // LinkHelper.java, first-commit line 70
    /**
     * Despite the name, returns the provider's isEmpty answer for fqName; both arguments must be
     * non-null, since the getClass calls fail fast otherwise.
     */
    public static final boolean lookupDescriptor(DescriptorProvider it, FqName fqName) {
        it.getClass();
        fqName.getClass();
        return it.isEmpty(fqName);
    }

    // LinkHelper.java, first-commit line 88
    /**
     * Blends each component separately: color through ColorConverter.lerpColor, the two floats
     * packed in packedXY, and depth, all with the same fraction and through Sizes.lerp for the
     * floats.
     */
    public static final PackedVec lerpPacked(PackedVec a, PackedVec b, float fraction) {
        Object unset = PackedVec.unset;
        long color = ColorConverter.lerpColor(a.color, b.color, fraction);
        long aValueX = a.packedXY;
        long bValueX = b.packedXY;
        // x is stored as raw float bits in the high 32 bits and y in the low 32 bits; the shift
        // recovers x, and the mask with 4294967295L recovers y without sign extension.
        float lerpX = Sizes.lerp(Float.intBitsToFloat((int) (aValueX >> 32)), Float.intBitsToFloat((int) (bValueX >> 32)),
                fraction);
        long aValueY = a.packedXY;
        long bValueY = b.packedXY;
        float lerpY = Sizes.lerp(Float.intBitsToFloat((int) (aValueY & 4294967295L)),
                Float.intBitsToFloat((int) (bValueY & 4294967295L)), fraction);
        // Repacks in the same layout; y is masked after widening so its sign bit cannot spill into
        // the x half.
        long packedLerp = (((long) Float.floatToRawIntBits(lerpX)) << 32)
                | (Float.floatToRawIntBits(lerpY) & 4294967295L);
        float lerpDepth = Sizes.lerp(a.depth, b.depth, fraction);
        return new PackedVec(color, packedLerp, lerpDepth);
    }

    // LinkHelper.java, first-commit line 114
    /**
     * Returns null when the Method in the cached holder's third slot is absent, which
     * getModuleInfo leaves null when any of its four Class lookups failed; otherwise invokes it on
     * clsType with no arguments and casts the result to Boolean.
     */
    public static Boolean invokeIsRecord(Class clsType) {
        try {
            Method isRecordMethod = (Method) getModuleInfo().third;
            if (isRecordMethod == null) {
                return null;
            }
            Object invoke = isRecordMethod.invoke(clsType, null);
            // A null result from the reflective call fails here with NullPointerException, which
            // the catch then rethrows.
            invoke.getClass();
            return (Boolean) invoke;
        } catch (Throwable th) {
            // Every failure, checked reflection exceptions included, leaves unwrapped through
            // rethrow.
            throw rethrow(th);
        }
    }

    // LinkHelper.java, first-commit line 363
    /**
     * Returns null when validator accepts the character at index, otherwise a ParseError naming
     * what was expected, the character found and its position; an index outside text throws
     * StringIndexOutOfBoundsException from charAt.
     */
    public static final ParseError parseErrorAt(String text, String expected, int index, ActionHandler3 validator) {
        char c = text.charAt(index);
        if (((Boolean) validator.apply(Character.valueOf(c))).booleanValue()) {
            return null;
        }
        return instantParseError(text, "Expected " + expected + ", but got '" + c + "' at position " + index);
    }

    // LinkHelper.java, first-commit line 376
    /**
     * The message quotes text cut to 64 characters plus "...", while the full text is kept in the
     * error.
     */
    public static final ParseError instantParseError(String text, String message) {
        return new ParseError(message + " when parsing an Instant from \"" + truncateWithEllipsis(64, text) + '\"',
                text);
    }

    // LinkHelper.java, first-commit line 395
    /**
     * Reads a Vorbis comment block: an optional common header, a length-prefixed vendor string
     * that is read and dropped, a count, that many length-prefixed UTF-8 comments, and an optional
     * framing byte. Lengths and the count are little-endian unsigned 32-bit values, and the
     * reader's position advances past everything consumed.
     */
    public static TypeList readStringList(VorbisReader reader, boolean fromComments, boolean readFramingBit)
            throws VorbisException {
        if (fromComments) {
            // Header type 3 with headerAttempt false, so a wrong type or signature throws rather
            // than returning false.
            checkHeader(3, reader, false);
        }
        int vendorLength = (int) reader.readUnsignedIntLE();
        reader.readString(vendorLength, StandardCharsets.UTF_8);

        long commentListLength = reader.readUnsignedIntLE();
        // Each comment needs at least its 4-byte length, so a count above bytesLeft / 4 cannot be
        // real; rejecting it keeps a corrupt count from allocating a huge array. With 40 bytes
        // left, at most 10 comments are accepted.
        if (commentListLength > reader.bytesLeft() / 4) {
            throw VorbisException.malformed("invalid comment count: " + commentListLength, null);
        }
        String[] comments = new String[(int) commentListLength];
        for (int i = 0; i < commentListLength; i++) {
            int commentLength = (int) reader.readUnsignedIntLE();
            comments[i] = reader.readString(commentLength, StandardCharsets.UTF_8);
        }
        if (readFramingBit) {
            // Only the lowest bit of the final byte is tested, and it must be 1.
            if ((reader.readUnsignedByte() & 1) == 0) {
                throw VorbisException.malformed("framing bit expected to be set", null);
            }
        }
        return new TypeList(comments, (byte) 24);
    }

    // LinkHelper.java, first-commit line 432
    /**
     * Rebuilds type with one new projection per TypeArgumentPair, in list order, through
     * RxActions.replaceArguments. Equal in and out types, or an in-variant parameter, give a plain
     * projection of inType; an in type of Nothing gives an out-projection of outType; an out type
     * of nullable Any gives an in-projection of inType; anything else gives an out-projection of
     * outType. A projection kind equal to the parameter's own variance is written as invariant.
     */
    public static final AnnotatedTypeNode substituteProjections(AnnotatedTypeNode type, ArrayList toSubstitute) {
        type.getArguments().size();
        toSubstitute.size();
        ArrayList substitutedProjections = new ArrayList<>(CollectionSizeKt.collectionSizeOrDefault(toSubstitute, 10));
        for (TypeArgumentPair pair : (ArrayList<TypeArgumentPair>) toSubstitute) {
            pair.getClass();
            AnnotatedTypeNode outType = pair.outType;
            AnnotatedTypeNode inType = pair.inType;
            TypeParameter parameter = pair.typeParameter;
            TypeChecker.DEFAULT.equalTypes(inType, outType);
            SimpleTypeProjection projection;
            // Each branch that builds a projection breaks out of the labeled block, so only paths
            // that fall through reach the plain projection at its end.
            substitution: {
                if (!Sizes.areEqual(inType, outType)) {
                    Variance variance = parameter.getVariance();
                    Variance inVariance = Variance.IN_VARIANCE;
                    if (variance != inVariance) {
                        if (TypeBuiltIns.isNothing(inType) && parameter.getVariance() != inVariance) {
                            Variance outVariance = Variance.OUT_VARIANCE;
                            projection = new SimpleTypeProjection(outType,
                                    outVariance == parameter.getVariance() ? Variance.INVARIANT : outVariance);
                            break substitution;
                        }
                        // outType must be non-null from here; a null is reported through
                        // TypeBuiltIns.reportNull and then "throw null" raises
                        // NullPointerException.
                        if (outType == null) {
                            TypeBuiltIns.reportNull(140);
                            throw null;
                        }
                        if (TypeBuiltIns.isAny(outType) && outType.isMarkedNullable()) {
                            projection = new SimpleTypeProjection(inType,
                                    inVariance == parameter.getVariance() ? Variance.INVARIANT : inVariance);
                        } else {
                            Variance outVariance = Variance.OUT_VARIANCE;
                            projection = new SimpleTypeProjection(outType,
                                    outVariance == parameter.getVariance() ? Variance.INVARIANT : outVariance);
                        }
                        break substitution;
                    }
                }
                // Reached when in and out types are equal or the parameter is in-variant.
                projection = new SimpleTypeProjection(inType);
            }
            substitutedProjections.add(projection);
        }
        return RxActions.replaceArguments(type, substitutedProjections, null, 6);
    }

    // LinkHelper.java, first-commit line 489
    /**
     * Returns the node's measureResult, throwing what ErrorRethrower.illegalState builds when it
     * has not been set.
     */
    public static final ComposeMeasure requireNonNullValue(ComposeNode pinnedRow) {
        ComposeMeasure measure = pinnedRow.measureResult;
        if (measure == null) {
            throw ErrorRethrower.illegalState("Required value was null.");
        }
        return measure;
    }

    // LinkHelper.java, first-commit line 501
    /**
     * Appends parameters as a query string: the list alternates names and values, pairs are joined
     * with '&', and a null value writes the name alone. Example: ["a", "1", "b", null] appends
     * "a=1&b". The list must have an even size, since an odd one makes the last get(from + 1) go
     * out of range; an empty list appends nothing.
     */
    public static void appendQuery(StringBuilder sb, List parameters) {
        // Indices 0, 2, 4 and so on below the size; the progression's last element is the last
        // index actually reached, which the equality exit below relies on.
        IntProgression range = BinarySearchHelper.step(2, BinarySearchHelper.until(0, parameters.size()));
        int from = range.first;
        int end = range.last;
        int indexStep = range.step;

        if (indexStep > 0 && from <= end || indexStep < 0 && end <= from) {
            while (true) {
                String name = (String) parameters.get(from);
                String value = (String) parameters.get(from + 1);
                // The separator depends only on the list index, so a builder that already holds a
                // query gets no '&' before the first new pair.
                if (from > 0) {
                    sb.append('&');
                }
                sb.append(name);
                if (value != null) {
                    sb.append('=');
                    sb.append(value);
                }
                if (from == end) {
                    return;
                } else {
                    from += indexStep;
                }
            }
        }
    }

    // LinkHelper.java, first-commit line 538
    public static final LayoutMode createTextFieldElement(boolean enabled,
                                                          PoolHolderRef isErrorNode,
                                                          boolean isPositionNode,
                                                          AlignmentOption alignmentOption,
                                                          ActionHandler3 alignmentLine) {
        return new TextFieldElement(enabled, isErrorNode, isPositionNode, alignmentOption, alignmentLine);
    }

    // LinkHelper.java, first-commit line 564
    /**
     * Checks the common Vorbis header: the packet type and the "vorbis" signature.
     *
     * @param headerType    the header type expected to be read
     * @param oggph         the reader positioned at the header
     * @param headerAttempt if {@code true}, a mismatch returns {@code false} instead of throwing
     * @return whether the header matched
     * @throws VorbisException if the header does not match and {@code headerAttempt} is {@code false}
     */
    public static boolean checkHeader(int headerType, VorbisReader oggph, boolean headerAttempt)
            throws VorbisException {
        boolean valid = false;
        // Seven bytes cover the type byte and the six signature bytes; fewer fail without reading
        // anything.
        if (oggph.bytesLeft() < 7) {
            if (!headerAttempt) {
                throw VorbisException.malformed("too short header: " + oggph.bytesLeft(), null);
            }
        } else {
            // Every check consumes bytes from the reader, so a failed attempt with headerAttempt
            // true still leaves the reader past the bytes it examined; the signature comparison
            // stops at the first mismatching byte.
            if (oggph.readUnsignedByte() != headerType) {
                if (!headerAttempt) {
                    throw VorbisException.malformed("expected header type " + Integer.toHexString(headerType), null);
                }
            } else if (!(oggph.readUnsignedByte() == 118 && oggph.readUnsignedByte() == 111
                    && oggph.readUnsignedByte() == 114 && oggph.readUnsignedByte() == 98
                    && oggph.readUnsignedByte() == 105 && oggph.readUnsignedByte() == 115)) {
                if (!headerAttempt) {
                    throw VorbisException.malformed("expected characters 'vorbis'", null);
                }
            } else {
                valid = true;
            }
        }
        return valid;
    }

    // LinkHelper.java, first-commit line 603
    /**
     * Emits one layout node for a tab's content. xml carries per-argument change state in 3-bit
     * fields starting at bit 1, with bit 0 passed separately to shouldExecute; a field left 0 is
     * filled by asking the composer, giving 4 for changed and 2 for unchanged. When nothing
     * changed and skipping is allowed the group is skipped; otherwise the node factory is
     * remembered, the node created or reused, and each value written to it. The restart scope
     * keeps the arguments so the function can run again alone.
     */
    public static final void PinnedTabContent(ActionHandler3 modifier, LayoutMode contentPadding, ActionHandler3 tabContent,
                                              Composer2 composer, int xml) {
        ComposerImpl h = (ComposerImpl) composer;
        h.startRestartGroup(-180024211);
        int number;
        // (xml & 6) == 0 means the caller left modifier's field unknown, so the composer is asked.
        if ((xml & 6) == 0) {
            number = (h.changedInstance(modifier) ? 4 : 2) | xml;
        } else {
            number = xml;
        }
        // The third field is always marked with 384, the fourth covers SLOT_KEY unless the caller
        // already set it, and tabContent uses the fifth at bits 13 to 15.
        int flags = ((xml & 48) == 0 ? number | (h.changed(contentPadding) ? 32 : 16) : number) | 384;
        int slotBits = xml & 3072;
        SlotKey slotKey = SLOT_KEY;
        if (slotBits == 0) {
            flags |= h.changedInstance(slotKey) ? 2048 : 1024;
        }
        if ((xml & 24576) == 0) {
            flags |= h.changedInstance(tabContent) ? 16384 : 8192;
        }
        // 9363 picks bit 0 plus the 'unchanged' bit of each field (2, 16, 128, 1024, 8192), and
        // 9362 is all those unchanged bits without bit 0; any other pattern means some argument
        // changed or was unknown, so the second argument is true.
        if (h.shouldExecute(flags & 1, (flags & 9363) != 9362)) {
            int composerCompoundKey = Long.hashCode(h.compoundKeyHash);
            // The node's modifier is contentPadding chained with focus-group, clip, scroll and
            // placeholder elements in that order, then materialized against this composer.
            LayoutMode layoutModifier = ModifierUtils.materialize(h, contentPadding
                    .then(FocusGroupNodeElement.INSTANCE)
                    .then(ClipNodeElement.INSTANCE)
                    .then(ScrollNodeElement.INSTANCE)
                    .then(PlaceholderNodeElement.INSTANCE));
            // The values read from composition locals here are written onto the node below, so a
            // change in any of them reaches the node on the next run.
            LayoutContexts ch = (LayoutContexts) h.consume(LocalProviders.LOCAL_DENSITY);
            ImageLoader imageContext = (ImageLoader) h.consume(LocalProviders.LOCAL_LAYOUT_DIRECTION);
            LocalValueMap localValues = h.currentLocalMap();
            ReferenceHolder positionProvider = (ReferenceHolder) h.consume(PoolHolder.LOCAL);
            ScriptHolder composeFactory = (ScriptHolder) h.consume(ScriptLocals.LOCAL);
            h.startReplaceGroup(1314774735);
            int modifierBits = flags & 14;
            int joinedKey = Long.hashCode(h.compoundKeyHash);
            Context context = (Context) h.consume(CompositionLocals.LOCAL_CONTEXT);
            CompositionState controlParentId = AppUtils.rememberCompositionContext(h);
            StateRegistry stateRegistry = (StateRegistry) h.consume(StateRegistryLocals.LOCAL);
            View hostView = (View) h.consume(CompositionLocals.LOCAL_VIEW);
            boolean contextChanged = h.changedInstance(context);
            boolean composition;
            // True when modifier's field already reads 4 (changed), or when the field is unknown
            // and the composer reports modifier changed; a field reading 2 counts as unchanged
            // without asking.
            if ((modifierBits & 14 ^ 6) > 4 && h.changed(modifier) || (modifierBits & 6) == 4) {
                composition = true;
            } else {
                composition = false;
            }
            // Any change among context, modifier, composition context, state registry, compound
            // key or host view replaces the remembered ViewNodeFactory; the non-short-circuit |
            // makes every changed check run and keep its stored value in step on each pass.
            boolean updated = contextChanged | composition | h.changedInstance(controlParentId)
                    | h.changedInstance(stateRegistry) | h.changedInt(joinedKey) | h.changedInstance(hostView);
            Object viewBlock = h.rememberedValue();
            // EmptyMarker.EMPTY marks a slot never written, so the first run always builds the
            // factory.
            if (updated || viewBlock == EmptyMarker.EMPTY) {
                viewBlock = new ViewNodeFactory(context, modifier, controlParentId, stateRegistry, joinedKey, hostView);
                h.updateRememberedValue(viewBlock);
            }
            Action action = (Action) viewBlock;
            // The node group opens with nodeExpected set; when inserting, a new node is created
            // from the factory action, otherwise the existing node is reused and only the updates
            // below apply.
            h.start(null, 125, 1, null);
            h.nodeExpected = true;
            if (h.inserting) {
                h.createNode(action);
            } else {
                h.useNode();
            }
            MediaConstants.COMPANION.getClass();
            // The values are written in this fixed order, each paired with its own
            // LambdaDispatcher or ProtocolCodec constant.
            ImageSizeResolver.update(h, ProtocolCodec.SET_LOCAL_MAP, localValues);
            ImageSizeResolver.update(h, new LambdaDispatcher((byte) 4), layoutModifier);
            ImageSizeResolver.update(h, new LambdaDispatcher((byte) 5), ch);
            ImageSizeResolver.update(h, new LambdaDispatcher((byte) 6), positionProvider);
            ImageSizeResolver.update(h, new LambdaDispatcher((byte) 7), composeFactory);
            ImageSizeResolver.update(h, new LambdaDispatcher((byte) 1), imageContext);
            Integer joined = composerCompoundKey;
            ImageSizeResolver.update(h, ProtocolCodec.SET_KEY_HASH, joined);
            ImageSizeResolver.update(h, new LambdaDispatcher((byte) 2), tabContent);
            ImageSizeResolver.update(h, new LambdaDispatcher((byte) 3), slotKey);
            // end(true) closes the node group and end(false) the replace group opened above; each
            // must stay paired with its start.
            h.end(true);
            h.end(false);
        } else {
            h.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = h.endRestartGroup();
        if (scope != null) {
            // When only this scope recomposes, the saved block calls the function again with the
            // same arguments and the original xml.
            scope.block = new SavedBlock(modifier, contentPadding, tabContent, xml, (byte) 2);
        }
    }

    // LinkHelper.java, first-commit line 720
    /**
     * Fills omitted arguments before calling PinnedTabContent: bit 2 of condition means
     * contentPadding was omitted and becomes DefaultLayout.INSTANCE, and bit 4 means tabContent
     * was omitted and becomes SLOT_KEY. An omitted argument's field is marked with both its bits
     * (48 or 384) rather than asking the composer about a value that will not be used.
     */
    public static final void PinnedTabContentDefault(ActionHandler3 modifier, LayoutMode contentPadding, ActionHandler3 tabContent,
                                                     Composer2 composer, int xml, int condition) {
        ComposerImpl h = (ComposerImpl) composer;
        h.startRestartGroup(-1783766393);
        int bitMask;
        if ((xml & 6) == 0) {
            bitMask = (h.changedInstance(modifier) ? 4 : 2) | xml;
        } else {
            bitMask = xml;
        }
        int paddingDefault = condition & 2;
        if (paddingDefault != 0) {
            bitMask |= 48;
        } else if ((xml & 48) == 0) {
            bitMask |= h.changed(contentPadding) ? 32 : 16;
        }
        int contentDefault = condition & 4;
        if (contentDefault != 0) {
            bitMask |= 384;
        } else if ((xml & 384) == 0) {
            bitMask |= h.changedInstance(tabContent) ? 256 : 128;
        }
        // 147 = 1 + 2 + 16 + 128 picks bit 0 and the 'unchanged' bit of the three fields, and 146
        // is all three unchanged; this is the same skip rule as in PinnedTabContent.
        if (h.shouldExecute(bitMask & 1, (bitMask & 147) != 146)) {
            if (paddingDefault != 0) {
                contentPadding = DefaultLayout.INSTANCE;
            }
            if (contentDefault != 0) {
                tabContent = SLOT_KEY;
            }
            // Flags are repacked into PinnedTabContent's layout: modifier and contentPadding keep
            // bits 1 to 6, 3072 marks the slot field so SLOT_KEY is not checked there, and
            // tabContent's field moves from bits 7 to 9 up to bits 13 to 15 through the shift by 6
            // and the mask 57344. Example: tabContent reported changed, 256, becomes 256 << 6 =
            // 16384.
            PinnedTabContent(modifier, contentPadding, tabContent, h,
                    bitMask << 6 & 57344 | (bitMask & 14 | 3072 | bitMask & 112));
        } else {
            h.skipToGroupEnd();
        }
        LayoutMode padding = contentPadding;
        ActionHandler3 actionHandler = tabContent;
        RecomposeScopeImpl scope = h.endRestartGroup();
        if (scope != null) {
            // The block receives the caller's original xml and condition, so a restart repeats the
            // default filling.
            scope.block = new ScopeBlock(modifier, padding, actionHandler, xml, condition);
        }
    }

    // LinkHelper.java, first-commit line 777
    /**
     * Returns a JobHandle that is already completed with a null result.
     */
    public static JobHandle completedJob() {
        JobHandle job = new JobHandle(true);
        job.complete(null);
        return job;
    }

    // LinkHelper.java, first-commit line 786
    /**
     * Shows every retained state of transition inside one node measured by a top-start box rule,
     * each under its own key, so content for several states can be present together. Three
     * remembered values persist in slot order: the key function ComposeActions.IDENTITY, the list
     * of states to show, and a map from state to its remembered content. contentKey is not used
     * while the body runs; only a skipped run passes it on to the restart block.
     */
    public static final void ItemRowContent(ComposeSupportState transition, LayoutMode modifier, ItemCallback animationSpec,
                                            ActionHandler3 contentKey, ComposableLambda2 content, Composer2 composer,
                                            int xml) {
        ComposerImpl h = (ComposerImpl) composer;
        h.startRestartGroup(-1877370462);
        int i;
        if ((xml & 6) == 0) {
            i = (h.changed(transition) ? 4 : 2) | xml;
        } else {
            i = xml;
        }
        if ((xml & 48) == 0) {
            i |= h.changed(modifier) ? 32 : 16;
        }
        int bitMask1 = ((xml & 384) == 0 ? i | (h.changedInstance(animationSpec) ? 256 : 128) : i) | 3072;
        if ((xml & 24576) == 0) {
            bitMask1 |= h.changedInstance(content) ? 16384 : 8192;
        }
        ActionHandler3 actionHandler;
        if (h.shouldExecute(bitMask1 & 1, (bitMask1 & 9363) != 9362)) {
            // These three rememberedValue reads must stay in this order, since each reads the next
            // slot; EmptyMarker.EMPTY means the slot is still unset, so its initial value is
            // stored.
            Object lastBlock = h.rememberedValue();
            AudienceEventLogger emptyMarker = EmptyMarker.EMPTY;
            if (lastBlock == emptyMarker) {
                lastBlock = ComposeActions.IDENTITY;
                h.updateRememberedValue(lastBlock);
            }
            actionHandler = (ActionHandler3) lastBlock;
            // The list starts out holding only the transition's current state.
            Object list = h.rememberedValue();
            if (list == emptyMarker) {
                StateList newList = new StateList();
                list = newList;
                newList.add(transition.getCurrentState());
                h.updateRememberedValue(list);
            }
            StateList stateList = (StateList) list;
            Object map = h.rememberedValue();
            if (map == emptyMarker) {
                long[] emptyGroup = MapDefaults.EMPTY_GROUP;
                map = new ContentMap();
                h.updateRememberedValue(map);
            }
            ContentMap contentMap = (ContentMap) map;

            Object currentState = transition.getCurrentState();
            BooleanState state = transition.booleanState;
            // When current equals target the transition has settled; if the list holds anything
            // besides the single target state, entries matched by the StateRecord predicate are
            // removed and the content map is cleared so it is rebuilt below.
            if (Sizes.areEqual(currentState, state.getValue())) {
                h.startReplaceGroup(321145192);
                if (stateList.size() == 1 && Sizes.areEqual(stateList.get(0), state.getValue())) {
                    h.startReplaceGroup(321469824);
                    h.end(false);
                } else {
                    h.startReplaceGroup(321279546);
                    // The predicate is rebuilt whenever transition's field reads 4 (changed), so
                    // it stays tied to the current transition.
                    int isUpOpen = (bitMask1 & 14) == 4 ? 1 : 0;
                    Object anObject = h.rememberedValue();
                    if (isUpOpen != 0 || anObject == emptyMarker) {
                        anObject = new StateRecord(transition, (byte) 4);
                        h.updateRememberedValue(anObject);
                    }
                    CollectionUtilsKt.removeAllMatching(stateList, (ActionHandler3) anObject);
                    contentMap.clear();
                    h.end(false);
                }
                h.end(false);
            } else {
                h.startReplaceGroup(321475776);
                h.end(false);
            }

            // When the target state has no content yet, the list is updated with it as below and
            // the whole map is rebuilt from the list.
            if (!contentMap.containsKey(state.getValue())) {
                h.startReplaceGroup(321536443);
                // Replace the entry whose key matches the target state, or append the target state.
                ListIterator iterator = stateList.listIterator();
                int index = 0;
                // Linear scan comparing keys produced by actionHandler; index stays at the first
                // match, or becomes -1 when the iterator runs out.
                while (true) {
                    ListIteratorWrapper wrapper = (ListIteratorWrapper) iterator;
                    if (!wrapper.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (Sizes.areEqual(actionHandler.apply(wrapper.next()), actionHandler.apply(state.getValue()))) {
                        break;
                    }
                    index++;
                }
                if (index == -1) {
                    stateList.add(state.getValue());
                } else {
                    stateList.set(index, state.getValue());
                }
                // Clearing before refilling drops content for states no longer listed; each
                // remaining state gets tracked state wrapping an ItemBlock with the transition,
                // animation spec, item and content, in list order.
                contentMap.clear();
                int size = stateList.size();
                for (int i3 = 0; i3 < size; i3++) {
                    Object item = stateList.get(i3);
                    contentMap.put(item, ComposeSupport.rememberTrackedState(-934471669,
                            new ItemBlock(transition, animationSpec, item, content), h));
                }
                h.end(false);
            } else {
                h.startReplaceGroup(322279296);
                h.end(false);
            }

            // The node is created when inserting and reused otherwise; measure policy, local map,
            // key hash, init and modifier are then written in that order.
            MeasureRule measureRule = BoxLayouts.measureRule(AlignmentDefaults.TOP_START, false);
            int cLid = Long.hashCode(h.compoundKeyHash);
            LocalValueMap localValues = h.currentLocalMap();
            LayoutMode layoutModifier = ModifierUtils.materialize(h, modifier);
            MediaConstants.COMPANION.getClass();
            h.startReusableNode();
            if (h.inserting) {
                h.createNode(ComposeNode.Constructor);
            } else {
                h.useNode();
            }
            ImageSizeResolver.update(h, ProtocolCodec.SET_MEASURE_POLICY, measureRule);
            ImageSizeResolver.update(h, ProtocolCodec.SET_LOCAL_MAP, localValues);
            ImageSizeResolver.updateKeyHash(h, cLid);
            ImageSizeResolver.initNode(h);
            ImageSizeResolver.update(h, ProtocolCodec.SET_MODIFIER, layoutModifier);
            h.startReplaceGroup(-1312707512);

            int size2 = stateList.size();
            for (int i6 = 0; i6 < size2; i6++) {
                Object key = stateList.get(i6);
                // Each state's content runs inside a group keyed by actionHandler's result for
                // that state, so it keeps its own remembered values while the list changes around
                // it; a state with no map entry gets an empty replace group so starts and ends
                // still pair up.
                h.start(actionHandler.apply(key), 1171574969, 0, null);
                SuspendFunction2 function = (SuspendFunction2) contentMap.get(key);
                if (function == null) {
                    h.startReplaceGroup(1959122128);
                } else {
                    h.startReplaceGroup(1171576145);
                    function.invoke(h, 0);
                }
                h.end(false);
                h.end(false);
            }
            h.end(false);
            h.end(true);
        } else {
            h.skipToGroupEnd();
            // On a skipped run the restart block receives contentKey unchanged.
            actionHandler = contentKey;
        }

        RecomposeScopeImpl recomposeScope = h.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.block = new PinnedBlock(transition, modifier, animationSpec, actionHandler, content, xml);
        }
    }

    // LinkHelper.java, first-commit line 963
    /**
     * Wraps ItemRowContent with defaults and a transition: bit 4 of condition means animationSpec
     * was omitted and becomes Preconditions.defaultTween(0, 0, null, 7), and bit 8 means label was
     * omitted and becomes "Crossfade". ToastUtils.updateTransition turns targetState and the label
     * into the transition whose states ItemRowContent shows.
     */
    public static final void ItemRowContentDefault(Object targetState, LayoutMode modifier, ItemCallback animationSpec,
                                                   String label, ComposableLambda2 content, Composer2 composer, int xml,
                                                   int condition) {
        ComposerImpl h = (ComposerImpl) composer;
        h.startRestartGroup(-513216493);
        int i;
        if ((xml & 6) == 0) {
            // The value 8 within targetState's field selects changedInstance instead of changed
            // for that argument.
            i = (((xml & 8) == 0 ? h.changed(targetState) : h.changedInstance(targetState)) ? 4 : 2) | xml;
        } else {
            i = xml;
        }
        // 48 marks modifier's field as unchanged without asking; 432 is 48 plus 384 for an omitted
        // animationSpec.
        int bitMask = i | 48;
        int specDefault = condition & 4;
        ItemCallback spec;
        if (specDefault != 0) {
            bitMask = i | 432;
            spec = animationSpec;
        } else if ((xml & 384) == 0) {
            spec = animationSpec;
            bitMask |= h.changedInstance(animationSpec) ? 256 : 128;
        } else {
            spec = animationSpec;
        }
        int labelDefault = condition & 8;
        String text;
        if (labelDefault != 0) {
            bitMask |= 3072;
            text = label;
        } else if ((xml & 3072) == 0) {
            text = label;
            bitMask |= h.changed(label) ? 2048 : 1024;
        } else {
            text = label;
        }
        if ((xml & 24576) == 0) {
            bitMask |= h.changedInstance(content) ? 16384 : 8192;
        }
        LayoutMode layoutParams;
        if (h.shouldExecute(bitMask & 1, (bitMask & 9363) != 9362)) {
            if (specDefault != 0) {
                spec = Preconditions.defaultTween(0, 0, null, 7);
            }
            if (labelDefault != 0) {
                text = "Crossfade";
            }
            // Repacks flags for updateTransition: targetState's field stays at bits 1 to 3 and
            // label's field moves from bits 10 to 12 down to bits 4 to 6, so label changed, 2048,
            // becomes 2048 >> 6 = 32.
            ComposeSupportState crossfadeState = ToastUtils.updateTransition(targetState, text, h,
                    bitMask & 14 | bitMask >> 6 & 112, 0);
            DefaultLayout defaultModifier = DefaultLayout.INSTANCE;
            // 58352 = 112 + 896 + 57344 keeps the modifier, animationSpec and content fields and
            // clears bit 0, targetState's field and label's field, since the first argument is now
            // the transition and ItemRowContent sets its own fourth field.
            ItemRowContent(crossfadeState, defaultModifier, spec, null, content, h, bitMask & 58352);
            layoutParams = defaultModifier;
        } else {
            h.skipToGroupEnd();
            layoutParams = modifier;
        }
        RecomposeScopeImpl scope = h.endRestartGroup();
        if (scope != null) {
            // The block records the possibly defaulted spec and label along with the original xml
            // and condition.
            scope.block = new CrossfadeBlock(targetState, layoutParams, spec, text, content, xml, condition);
        }
    }

    // LinkHelper.java, first-commit line 1041
    /**
     * Builds a list by starting a ValueSequence at typeName, stepping with ClassAccessor.NEXT and
     * mapping each element with ClassAccessor.TRANSFORM; the list keeps sequence order.
     */
    public static final List typeNameSequence(TypeName typeName) {
        typeName.getClass();
        ValueSequence sequence = IteratorUtils.generate(ClassAccessor.NEXT, typeName);
        ClassAccessor transform = ClassAccessor.TRANSFORM;
        return IteratorUtils.toList(new TransformingIterable(sequence, transform, IterableIteratorFunction.INSTANCE));
    }

    // LinkHelper.java, first-commit line 1097
    /**
     * A transform, when given, decides the text for every value, null included; otherwise null and
     * CharSequences go through append(CharSequence), Characters are appended as a single char, and
     * everything else through toString.
     */
    public static void appendValue(Appendable appendable, Object obj, ActionHandler3 transform) throws IOException {
        if (transform != null) {
            appendable.append((CharSequence) transform.apply(obj));
        } else if (obj == null ? true : obj instanceof CharSequence) {
            appendable.append((CharSequence) obj);
        } else if (obj instanceof Character) {
            appendable.append(((Character) obj).charValue());
        } else {
            appendable.append(obj.toString());
        }
    }

    // LinkHelper.java, first-commit line 1114
    /**
     * Returns a lower and an upper bound for a type. Flexible types are split on each side and
     * recombined; a type whose constructor owns a projection maps to that projection's type and
     * Nothing or nullable Any; types without matching arguments are their own bounds. Otherwise
     * each argument becomes a pair of in and out types, recursively split, and both bounds are
     * rebuilt through substituteProjections.
     */
    public static final TypePairResult splitTypeBounds(AnnotatedTypeNode pair) {
        pair.getClass();
        // For a DelegatingSimpleType2 both flexible ends are split recursively; the lower results
        // of the two ends recombine into the new lower bound and the upper results into the new
        // upper bound, each keeping pair's enhancement.
        if (pair.unwrap() instanceof DelegatingSimpleType2) {
            TypePairResult leftBounds = splitTypeBounds(FlowUtils.lowerIfFlexible(pair));
            TypePairResult rightBounds = splitTypeBounds(FlowUtils.upperIfFlexible(pair));
            return new TypePairResult(MetricsLogger.inheritEnhancement(AppUtils.flexibleType(
                    FlowUtils.lowerIfFlexible((AnnotatedTypeNode) leftBounds.lower),
                    FlowUtils.upperIfFlexible((AnnotatedTypeNode) rightBounds.lower)), pair),
                    MetricsLogger.inheritEnhancement(AppUtils.flexibleType(
                            FlowUtils.lowerIfFlexible((AnnotatedTypeNode) leftBounds.upper),
                            FlowUtils.upperIfFlexible((AnnotatedTypeNode) rightBounds.upper)), pair));
        }

        TypeConstructor constructor = pair.getConstructor();
        // The projection's type, given pair's nullability, becomes one bound; the other is
        // nullable Any for an in-projection, or Nothing with pair's nullability for an
        // out-projection. Any other kind raises an assertion error.
        if (pair.getConstructor() instanceof TypeProjectionOwner) {
            constructor.getClass();
            TypeProjection projection = ((TypeProjectionOwner) constructor).getProjection();
            AnnotatedTypeNode type = projection.getType();
            type.getClass();
            AnnotatedTypeNode substituted = ClassIdRegistry.makeNullableAsSpecified(type, pair.isMarkedNullable());
            Variance variance = projection.getProjectionKind();
            switch (variance) {
                case IN_VARIANCE:
                    return new TypePairResult(substituted, BuiltInsLookup.forType(pair).getNullableAnyType());
                case OUT_VARIANCE:
                    return new TypePairResult(ClassIdRegistry.makeNullableAsSpecified(
                            BuiltInsLookup.forType(pair).getNothingType(), pair.isMarkedNullable()), substituted);
                default:
                    TypeHelper.throwAssertionError(projection,
                            "Only nontrivial projections should have been captured, not: ");
                    return null;
            }
        }
        // No arguments, or an argument count that differs from the constructor's parameter count,
        // leaves the type as both of its bounds.
        if (pair.getArguments().isEmpty() || pair.getArguments().size() != constructor.getParameters().size()) {
            return new TypePairResult(pair, pair);
        }

        ArrayList inProjections = new ArrayList<>();
        ArrayList outProjections = new ArrayList<>();

        List args = pair.getArguments();
        List parameters = constructor.getParameters();
        parameters.getClass();

        // Arguments and parameters are walked in step by position.
        Iterator iterator = CollectionUtils.zip(args, parameters).iterator();
        while (iterator.hasNext()) {
            OverrideGroup item = (OverrideGroup) iterator.next();
            TypeProjection argument = (TypeProjection) item.first;
            TypeParameter parameter = (TypeParameter) item.second;

            parameter.getClass();
            Variance parameterVariance = parameter.getVariance();
            if (parameterVariance == null) {
                TypeVarianceUtils.reportNull(35);
                throw null;
            }

            if (argument == null) {
                TypeVarianceUtils.reportNull(36);
                throw null;
            }

            TypeVarianceUtils util = TypeVarianceUtils.INSTANCE;
            Variance composedVariance;
            // A star projection counts as out-variant; otherwise the parameter's declared variance
            // is combined with the argument's projection kind.
            if (argument.isStarProjection()) {
                composedVariance = Variance.OUT_VARIANCE;
                if (composedVariance == null) {
                    TypeVarianceUtils.reportNull(37);
                    throw null;
                }
            } else {
                composedVariance = TypeVarianceUtils.combine(parameterVariance, argument.getProjectionKind());
            }

            TypeArgumentPair pairData;
            // Invariant keeps the argument type on both sides, in-variance pairs it with nullable
            // Any as the out type, and out-variance pairs Nothing as the in type with it.
            switch (composedVariance) {
                case INVARIANT:
                    pairData = new TypeArgumentPair(parameter, Objects.requireNonNull(argument.getType()),
                            Objects.requireNonNull(argument.getType()));
                    break;

                case IN_VARIANCE:
                    pairData = new TypeArgumentPair(parameter, Objects.requireNonNull(argument.getType()),
                            Objects.requireNonNull(TypeCapture.forParameter(parameter).getNullableAnyType()));
                    break;

                case OUT_VARIANCE:
                    pairData = new TypeArgumentPair(parameter, TypeCapture.forParameter(parameter).getNothingType(),
                            Objects.requireNonNull(argument.getType()));
                    break;

                default:
                    WhenErrors.noWhenBranchMatched();
                    return null;
            }

            // Star projections go into both lists unchanged, without recursion.
            if (argument.isStarProjection()) {
                inProjections.add(pairData);
                outProjections.add(pairData);
                continue;
            }

            // The lower-bound list takes the in type's upper bound with the out type's lower
            // bound, and the upper-bound list takes the in type's lower bound with the out type's
            // upper bound.
            TypePairResult insideBounds = splitTypeBounds(pairData.inType);
            AnnotatedTypeNode inLower = (AnnotatedTypeNode) insideBounds.lower;
            AnnotatedTypeNode inUpper = (AnnotatedTypeNode) insideBounds.upper;
            TypePairResult outsideBounds = splitTypeBounds(pairData.outType);
            AnnotatedTypeNode outLower = (AnnotatedTypeNode) outsideBounds.lower;
            AnnotatedTypeNode outUpper = (AnnotatedTypeNode) outsideBounds.upper;
            TypeParameter typeParameter = pairData.typeParameter;
            TypeArgumentPair substitute = new TypeArgumentPair(typeParameter, inUpper, outLower);
            TypeArgumentPair insert = new TypeArgumentPair(typeParameter, inLower, outUpper);

            inProjections.add(substitute);
            outProjections.add(insert);
        }

        // The lower bound collapses to Nothing when any argument pair has differing bounds.
        boolean hasUnequalPair = false;
        for (Object obj : inProjections) {
            TypeArgumentPair argumentPair = (TypeArgumentPair) obj;
            argumentPair.getClass();
            if (!TypeChecker.DEFAULT.equalTypes(argumentPair.inType, argumentPair.outType)) {
                hasUnequalPair = true;
                break;
            }
        }

        return new TypePairResult(hasUnequalPair ? BuiltInsLookup.forType(pair).getNothingType()
                : substituteProjections(pair, inProjections), substituteProjections(pair, outProjections));
    }

    // LinkHelper.java, first-commit line 1269
    /**
     * Throws a malformed VorbisException carrying message when value is false; note the message
     * comes first in the argument list.
     */
    public static void checkArgument(String message, boolean value) throws VorbisException {
        if (!value) {
            throw VorbisException.malformed(message, null);
        }
    }

    // LinkHelper.java, first-commit line 1279
    /**
     * Asks provider to add the package fragments for fqName into classDescriptors, filling that
     * list in place.
     */
    public static final void registerDescriptor(DescriptorProvider provider, FqName fqName, ArrayList classDescriptors) {
        provider.getClass();
        fqName.getClass();
        provider.collectPackageFragments(fqName, classDescriptors);
    }

    // LinkHelper.java, first-commit line 1299
    /**
     * Finds a method declared directly on a Java class whose name plus JVM descriptor equals
     * signature, such as "foo(ILjava/lang/String;)V"; inherited methods are not searched and the
     * first match wins. References that are not JavaClassRef always give null, and a signature
     * named "<init>" throws UnsupportedOperationException.
     */
    public static final Method findJavaMethod(KCallableRef callableReference, String signature) {
        Method targetMethod;
        signature.getClass();

        if (callableReference instanceof JavaClassRef) {
            // The method name is everything before '(' in signature.
            String methodName = StringSearch.substringBefore(signature, '(');
            if (methodName.equals("<init>")) {
                throw new UnsupportedOperationException(
                        "Generic Java constructors are not supported: " + callableReference + '/' + signature);
            }
            Class javaClass = ((JavaClassRef) callableReference).getJClass();
            Method[] declaredMethods = javaClass.getDeclaredMethods();
            declaredMethods.getClass();
            targetMethod = null;

            // Descriptors are built only for methods with that name: parameter types in
            // declaration order inside the parentheses, then the return type.
            for (Method method : declaredMethods) {

                if (!Sizes.areEqual(method.getName(), methodName)) {
                    continue;
                }
                StringBuilder descriptorBuilder = new StringBuilder();
                descriptorBuilder.append(method.getName()).append("(");

                Class<?>[] paramTypes = method.getParameterTypes();
                paramTypes.getClass();

                for (Class<?> param : paramTypes) {
                    param.getClass();
                    appendDescriptor(descriptorBuilder, param);
                }
                descriptorBuilder.append(")");
                Class<?> returnType = method.getReturnType();
                returnType.getClass();
                appendDescriptor(descriptorBuilder, returnType);
                String descriptor = descriptorBuilder.toString();
                if (descriptor.equals(signature)) {
                    targetMethod = method;
                    break;
                }
            }
        } else {
            targetMethod = null;
        }

        return targetMethod;
    }

    // LinkHelper.java, first-commit line 1370
    /**
     * Returns the item at absolute index i from a list that holds only a window of loaded items:
     * the offset from startIndex picks the loaded item, and an index inside the size but outside
     * the window gives null. Example: startIndex 20 and loadedCount 10 make index 25 the loaded
     * item at offset 5, while index 35 of a size-100 list gives null.
     */
    public static final Object getItemAt(ItemList itemList, int i) {
        if (i >= 0 && i < itemList.getSize()) {
            int itemIndexOffset = i - itemList.startIndex;
            if (itemIndexOffset >= 0 && itemIndexOffset < itemList.loadedCount) {
                return itemList.getLoaded(itemIndexOffset);
            }
            return null;
        }
        // For an index outside 0 to getSize() - 1, an "Index: i, Size: " message is built and
        // passed on together with the size; if control comes back, null is returned.
        StringBuilder s = StringUtils2.builderOf(i, "Index: ", ", Size: ");
        com.adjust.sdk.sig.r3.b(itemList.getSize(), s);
        return null;
    }

    // LinkHelper.java, first-commit line 1515
    /**
     * Returns the parent data only when it is a SizeHolder, otherwise null, which floatValueOf
     * turns into 0.
     */
    public static final SizeHolder getSizeHolder(ValueHolder e) {
        Object modifierInfo = e.getParentData();
        return modifierInfo instanceof SizeHolder ? (SizeHolder) modifierInfo : null;
    }

    // LinkHelper.java, first-commit line 1524
    // Returns the significand bits, with the implicit leading bit for normal values.
    public static long doubleMantissa(double d) {
        // Throws for NaN and infinities; zero and subnormals pass, as isNormal shows.
        Preconditions.checkArgument("not a normal value", isNormal(d));
        int exponent = Math.getExponent(d);
        long bits = Double.doubleToRawLongBits(d);
        long mantissa = bits & 4503599627370495L;
        // Subnormals have no implicit leading bit, so their stored bits are doubled instead; then
        // value = result * 2^(exponent - 52) holds for both cases. Example: 1.0 has exponent 0 and
        // stored bits 0, giving 2^52 = 4503599627370496, and 1.5 gives 2^52 + 2^51.
        return exponent == -1023 ? mantissa << 1 : mantissa | 4503599627370496L;
    }

    // LinkHelper.java, first-commit line 1537
    /**
     * A missing holder reads as 0.0f.
     */
    public static final float floatValueOf(SizeHolder sizeHolder) {
        return sizeHolder != null ? sizeHolder.value : 0.0f;
    }

    // LinkHelper.java, first-commit line 1600
    /**
     * Looks up isSealed, getPermittedSubclasses, isRecord and getRecordComponents on Class once
     * and caches them in monitor; if any one is missing from the running platform, all four are
     * stored as null, so callers see absence rather than a partial set. Later calls return the
     * cached holder without reflection.
     */
    public static AudioRoutingMonitor getModuleInfo() {
        AudioRoutingMonitor cachedMonitor = monitor;
        if (cachedMonitor == null) {
            AudioRoutingMonitor newMonitor;

            try {
                newMonitor = new AudioRoutingMonitor(
                        Class.class.getMethod("isSealed", null),
                        Class.class.getMethod("getPermittedSubclasses", null),
                        Class.class.getMethod("isRecord", null),
                        Class.class.getMethod("getRecordComponents", null),
                        (byte) 13);
            } catch (NoSuchMethodException e) {
                newMonitor = new AudioRoutingMonitor((Object) null, (Object) null, (Object) null, (Object) null, (byte) 13);
            }
            monitor = newMonitor;
            return newMonitor;
        }
        return cachedMonitor;
    }
}
