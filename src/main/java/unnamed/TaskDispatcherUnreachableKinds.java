/*
 * Kinds of TaskDispatcher that nothing in the tree builds and whose classes exist nowhere: 4
 * (ToastMessage) and 27 (StateHolder2). Left out of the build; the case bodies stand here verbatim,
 * one static method per kind, as they stood in TaskDispatcher.invoke.
 */
package unnamed;

import kotlin.Unit;
import android.app.RemoteAction;
import android.os.Bundle;
import android.os.Trace;
import android.view.inputmethod.BaseInputConnection;
import flipboard.activities.FlipboardActivity;
import flipboard.activities.SectionActivity;
import flipboard.activities.TopicPickerActivity;
import flipboard.gui.section.item.VideoAdItemView;
import flipboard.home.TabletTocActivity;
import flipboard.home.TocFlipController;
import flipboard.toolbox.usage.UsageEvent;
import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;

final class TaskDispatcherUnreachableKinds {
    static void kind4(Object receiver) {
        ToastMessage toastMessage = (ToastMessage) this.receiver;
        return ToastUtils.show(toastMessage);
    }

    static void kind27(Object receiver) {
        ((StateHolder2) this.receiver).activity.finish();
        return Unit.INSTANCE;
    }
}
