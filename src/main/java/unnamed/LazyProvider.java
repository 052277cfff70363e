/*
 * Builds one lazily requested value per byte label: serializers for commentary models, a few fixed
 * defaults, or an error for a missing composition local. Each instance holds only its label, and
 * every invoke computes a fresh result except where a shared instance is returned. Labels 9 to 11,
 * 15 and any label above 28 produce null.
 */
package unnamed;

import com.flipboard.data.models.Commentary;
import com.flipboard.data.models.Mention;
import com.flipboard.data.models.ValidSectionLink;
import com.flipboard.networking.flap.data.CommentaryResult;
import com.flipboard.networking.flap.data.CommentaryResultItem;
import com.flipboard.networking.flap.response.Item;

public final class LazyProvider implements Action {
    public final byte label;

    public LazyProvider(byte b) {
        this.label = b;
    }

    @Override
    public final Object invoke() {
        // Each serializer case reads its model's Companion into a local that is never used again.
        // The serializer itself comes only from the $serializer instance and the byte flag.
        switch (this.label) {
            case 0: {
                Commentary.Companion companion = Commentary.Companion;
                return new SerializerAdapter(Commentary.$serializer.INSTANCE, (byte) 0);
            }
            case 1: {
                Commentary.Companion companion = Commentary.Companion;
                return new SerializerAdapter(ValidSectionLink.$serializer.INSTANCE, (byte) 0);
            }
            case 2: {
                Commentary.Companion companion = Commentary.Companion;
                // The same Commentary serializer as label 0, but wrapped with flag 2 instead of 0.
                return new SerializerAdapter(Commentary.$serializer.INSTANCE, (byte) 2);
            }
            case 3: {
                Commentary.Companion companion = Commentary.Companion;
                // Pairs the string serializer with the Mention serializer, in that order, under
                // flag 1.
                return new KeyValueSerializer(StringSerializerHolder.$stringSerializer, Mention.$serializer.INSTANCE, (byte) 1);
            }
            case 4: {
                CommentaryResult.Companion companion = CommentaryResult.Companion;
                return new SerializerAdapter(CommentaryResultItem.$serializer.INSTANCE, (byte) 0);
            }
            case 5: {
                CommentaryResultItem.Companion companion = CommentaryResultItem.Companion;
                return new SerializerAdapter(Item.$serializer.INSTANCE, (byte) 0);
            }
            case 6: {
                CommentaryType[] entries = CommentaryType.values();
                // The serial name passed here is the fully qualified enum name, and entries follow
                // declaration order from values().
                return new EnumTypeSerializer("com.flipboard.data.models.CommentaryType", entries);
            }
            case 7:
                return UnitValue.INSTANCE;
            case 8:
                return new CountHolder(2);
            case 9:
            case 10:
            case 11:
                return null;
            case 12:
                // Labels 12 to 28, except 14 and 15, call missing with the local's name. If that
                // call ever returns, throw null raises a NullPointerException, so these labels
                // never yield a value.
                LocalsHelper.missing("LocalViewConfiguration");
                throw null;
            case 13:
                LocalsHelper.missing("LocalWindowInfo");
                throw null;
            case 14:
                // Label 14 is the one composition-local label that returns a value, a new
                // DefaultLocalValue on every call.
                return new DefaultLocalValue();
            case 15:
                return null;
            case 16:
                LocalsHelper.missing("LocalAutofillTree");
                throw null;
            case 17:
                LocalsHelper.missing("LocalAutofillManager");
                throw null;
            case 18:
                LocalsHelper.missing("LocalClipboardManager");
                throw null;
            case 19:
                LocalsHelper.missing("LocalClipboard");
                throw null;
            case 20:
                LocalsHelper.missing("LocalGraphicsContext");
                throw null;
            case 21:
                LocalsHelper.missing("LocalFontFamilyResolver");
                throw null;
            case 22:
                LocalsHelper.missing("LocalDensity");
                throw null;
            case 23:
                LocalsHelper.missing("LocalFocusManager");
                throw null;
            case 24:
                LocalsHelper.missing("LocalFontLoader");
                throw null;
            case 25:
                LocalsHelper.missing("LocalHapticFeedback");
                throw null;
            case 26:
                LocalsHelper.missing("LocalInputManager");
                throw null;
            case 27:
                LocalsHelper.missing("LocalLayoutDirection");
                throw null;
            case 28:
                LocalsHelper.missing("LocalProvidableLocaleList");
                throw null;
            default:
                return null;
        }
    }
}
