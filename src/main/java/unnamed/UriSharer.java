/*
 * Shares a content Uri, such as a saved image, through the system share sheet.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class UriSharer {
    public final Uri uri;

    public UriSharer(Uri uri) {
        this.uri = uri;
    }

    /** navFrom names the place the share starts from. */
    public void share(Activity activity, String navFrom) {
        String type = activity.getContentResolver().getType(uri);
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType(type != null ? type : "image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
