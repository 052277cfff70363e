/*
 * Common view of content info: source id, flags, platform ContentInfo and clip data.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoProxy {

    int getSourceId();

    int getFlags();

    ContentInfo getContentInfo();

    ClipData getClipData();
}
