/*
 * Lookups of server and user details for profiles and attributions.
 */
package unnamed;

public class PreferencesOpener {
    protected PreferencesOpener() {
    }

    public static android.content.SharedPreferences open(android.content.Context context, PreferenceFileName file) {
        return context.getSharedPreferences(file.name(), android.content.Context.MODE_PRIVATE);
    }

    public static String normalizeUserId(String userId) {
        return userId.startsWith("@") ? userId : "@" + userId;
    }

    /**
     * Icon of the server an ActivityPub user id such as "@ann@example.social" belongs to; null when
     * the id names no server.
     */
    public static String getBadgeUrl(String userId) {
        int at = userId.lastIndexOf('@');
        return at > 0 && at < userId.length() - 1 ? AppSessionManager.getServiceIconUrl("activity", userId.substring(at + 1)) : null;
    }

    /**
     * Whether filling a viewWidth x viewHeight view with a width x height image (fitScale being its
     * letterbox scale) still shows at least safeZone percent of the image in the cropped direction.
     */
    public static boolean isSafeCrop(int width, int height, int viewWidth, int viewHeight, float fitScale, int safeZone) {
        float fillScale = Math.max(viewWidth / (float) width, viewHeight / (float) height);
        return safeZone > 0 && fitScale / fillScale * 100 >= safeZone;
    }

    /** Whether an image scaled by scale to cover a viewWidth x viewHeight page loses at most maxCropPx on each cropped side. */
    public static boolean shouldCrop(int width, int height, int viewWidth, int viewHeight, float scale, int maxCropPx) {
        return Math.max(width * scale - viewWidth, height * scale - viewHeight) / 2 <= maxCropPx;
    }

    /** The system back action while composed (enabled unless bit 0 of defaults is clear and enabled is false). */
    public static void backHandler(boolean enabled, Action onBack, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        androidx.activity.compose.BackHandlerKt.BackHandler(enabled || (defaults & 1) != 0, (kotlin.jvm.functions.Function0) onBack, composer, 0, 0);
    }

    /** Colours of a text field whose text is textColor. */
    public static FieldColors fieldColors(long textColor, androidx.compose.runtime.Composer composer, int changed) {
        return new FieldColors(textColor);
    }
}
