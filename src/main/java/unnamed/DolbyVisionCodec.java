/*
 * Serves several roles chosen by the type byte. The static parser turns a profile and level read
 * from a byte record into a codec string such as dvhe.05 plus a level part, or null. As a
 * consumer, type 0 records a finished ad report upload and any other type stores the incoming item
 * under the string; as a function it compares a node's target with the string.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import flipboard.model.UserCommsItem;

public final class DolbyVisionCodec implements ThrowingConsumer, Sink, SupportSQLiteQuery {
    public final byte type;
    public final String codecString;

    public DolbyVisionCodec(String codecString, byte type) {
        this.type = type;
        this.codecString = codecString;
    }

    public static DolbyVisionCodec parseCodecString(ParsableByteArray dataReader) {
        // The first two bytes of the record are skipped; profile and level come from the next two.
        dataReader.skipBytes(2);
        int firstByte = dataReader.readUnsignedByte();
        // profile sits in the upper seven bits of the first byte, the level spans both bytes
        int profile = firstByte >> 1;
        // For the bytes 0x0A, 0x30: profile is 10 >> 1 = 5, and level is (0x30 >> 3) & 0x1f = 6
        // with bit 5 taken from the first byte's low bit, here 0, so levels range from 0 to 63.
        int level = dataReader.readUnsignedByte() >> 3 & 0x1f | (firstByte & 1) << 5;
        String str;
        // Profiles 4, 5, 7 and 8 give dvhe, 9 gives dvav and 10 gives dav1; any other profile
        // returns null, so callers must handle an unrecognised record.
        if (profile != 4 && profile != 5 && profile != 7 && profile != 8) {
            if (profile == 9) {
                str = "dvav";
            } else if (profile != 10) {
                return null;
            } else {
                str = "dav1";
            }
        } else {
            str = "dvhe";
        }
        // Profile and level below 10 get a leading zero, so profile 5 becomes .05.
        String codec = new StringBuilder(str).append(profile < 10 ? ".0" : ".").append(profile).append(level < 10 ? ".0" : ".").append(level).toString();
        return new DolbyVisionCodec(codec, (byte) 1);
    }

    @Override
    public String getSql() {
        return this.codecString;
    }

    @Override
    public void accept(Object obj) {
        // Type 0 uses codecString as the value written to the ad setting when the feature is
        // enabled; any other type uses it as the key for the incoming item.
        switch (this.type) {
            case 0:
                FlipLogger.forName("AdRequestHelper").info("Successfully uploaded ad report bundle");
                AppSessionManager appSessionManager = AppSessionManager.instance;
                if (appSessionManager.isFeatureEnabled()) {
                    AdsSettingsFragment.Companion companion = AdsSettingsFragment.Companion;
                    AppPreferences.getPreferences().edit().putString(DelegateInitializer.S3_REPORT_URL_KEY, this.codecString).apply();
                }
                return;
            default:
                UserCommsItem item = (UserCommsItem) obj;
                UserCommsDisplay.itemsById.put(this.codecString, item);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        PinnedSource node = (PinnedSource) obj;
        return GsonHelper.equalsNullable(node.pinnedId, this.codecString);
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
    }

    @Override
    public int getArgCount() {
        return 0;
    }
}
