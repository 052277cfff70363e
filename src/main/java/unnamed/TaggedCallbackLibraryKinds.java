/*
 * Library code that the original build merged into TaggedCallback: media3's track selector choosing the video
 * formats that fit the viewport, and androidx.credentials' Play services failure callbacks (onFailure). Left out of the build because it needs the library's internals; nothing in the
 * app constructs this kind.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.CancellationSignal;
import android.widget.ImageView;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.TwoStatePreference;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import flipboard.app.R;
import flipboard.model.Ad;
import flipboard.model.ConfigEdition;
import flipboard.model.FeedItem;
import flipboard.model.Image;
import flipboard.preference.RadioButtonPreference;
import io.reactivex.rxjava3.core.ObservableEmitter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaggedCallbackLibraryKinds {
    public static ReadOnlyList create(Object first, Object second, Object third, Object fourth, int i, FormatGroup trackGroup, int[] formatSupport) {
        // Flags every format in the group by whether its pixel count is within a cap. The cap is
        // the smallest pixel count among the formats that fill at least 98 percent of the viewport
        // on both sides, so any format larger than that is flagged false. The viewport is the
        // captured point, or the params' maximum size when the point is null.
        SelectionParams params = (SelectionParams) first;
        String str = (String) second;
        int[] iArr = (int[]) third;
        Point point = (Point) fourth;
        int adaptiveSupport = iArr[i];
        int id = point != null ? point.x : params.maxWidth;
        int id2 = point != null ? point.y : params.maxHeight;
        boolean z = params.allowRotation;
        int i2 = Integer.MAX_VALUE;
        // With an unbounded viewport no cap is found, so i2 stays Integer.MAX_VALUE and every
        // format is flagged true below.
        if (id != Integer.MAX_VALUE && id2 != Integer.MAX_VALUE) {
            int i3 = 0;
            while (i3 < trackGroup.length) {
                TrackFormat format = trackGroup.formats[i3];
                int i4 = format.width;
                int i5 = format.height;
                // Formats with zero or unknown dimensions can't be measured and never set the cap.
                if (i4 > 0 && i5 > 0) {
                    int viewportWidth;
                    int viewportHeight;
                    // Swap the viewport sides when the video may rotate to match the format's orientation
                    if (z && (i4 > i5) != (id > id2)) {
                        viewportWidth = id2;
                        viewportHeight = id;
                    } else {
                        viewportWidth = id;
                        viewportHeight = id2;
                    }
                    int i7 = i4 * viewportHeight;
                    int i8 = i5 * viewportWidth;
                    // Cross-multiplying compares aspect ratios. When the format is relatively
                    // wider than the viewport (i7 >= i8), the viewport width is kept and the other
                    // side is derived from it; otherwise the height is kept. point2 is the frame
                    // the format would fill.
                    Point point2 = i7 >= i8 ? new Point(viewportWidth, LogTags.divCeil(i8, i4)) : new Point(LogTags.divCeil(i7, i5), viewportHeight);
                    int i9 = format.width * i5;
                    // Worked example: for a frame 1920 wide and 1080 high, a format needs a width
                    // of at least 1881 and a height of at least 1058. A 1920x1080 format passes
                    // and sets the cap to 2,073,600 pixels, while a 1280x720 format fails and
                    // leaves the cap unchanged.
                    if (format.width >= ((int) (point2.x * 0.98f)) && i5 >= ((int) (point2.y * 0.98f)) && i9 < i2) {
                        i2 = i9;
                    }
                }
                i3++;
            }
        }
        ReadOnlyListBuilder builder = ReadOnlyCollection.builder();
        for (int i10 = 0; i10 < trackGroup.length; i10++) {
            TrackFormat format2 = trackGroup.formats[i10];
            int i11 = -1;
            int i12 = format2.width;
            int i13 = format2.height;
            // A width or height of -1 leaves the pixel count at -1, and such a format is flagged
            // true only when no cap was found.
            if (!(i12 == -1 || i13 == -1)) {
                i11 = i12 * i13;
            }
            boolean z3 = i2 == Integer.MAX_VALUE || (i11 != -1 && i11 <= i2);
            // Adds one candidate per format, in group order. adaptiveSupport is the same for all
            // of them and comes from the captured array at this renderer index.
            builder.add(new FormatCandidate(i, trackGroup, i10, params, formatSupport[i10], str, adaptiveSupport, z3));
        }
        return builder.build();
    }

    /** TaggedCallback.onFailure: androidx.credentials' Play services failure forwarding (R8 lambdas). */
    public static void onFailure(byte tag, Object first, Object second, Object third, Object fourth, Exception exc) {
        // Tag 2 forwards the failure to the digital-credential controller and any other tag to the
        // Play Services provider. Both receive the captured cancellation signal, executor and
        // requester along with the exception.
        switch (tag) {
            case 2:
                CredentialProviderGetDigitalCredentialController.$r8$lambda$g1NK9BtcsObnn4c8oTppRxi0Lyw((CredentialProviderGetDigitalCredentialController) first, (CancellationSignal) second, (Executor) third, (CredentialRequester) fourth, exc);
                return;
            default:
                CredentialProviderPlayServicesImpl.$r8$lambda$KPnyPsbzUo0kEQwputkdgA68I1Y((CredentialProviderPlayServicesImpl) first, (CancellationSignal) second, (Executor) third, (CredentialRequester) fourth, exc);
                return;
        }
    }
}
