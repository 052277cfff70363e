/*
 * Packs many small no-argument actions into one Action class: the constructor stores a receiver
 * object and a mode byte, and invoke switches on the mode, casts the receiver to the type that
 * branch needs, and runs that branch's work. Most branches return Unit.INSTANCE after a side effect, while
 * others return a computed value such as a list of classpath groups, a Bundle, an input connection
 * or a usage category. Every throwable raised in any branch, checked ones included, leaves invoke
 * unchanged through sneakyThrow. A receiver of the wrong type for its mode fails with
 * ClassCastException only when invoke runs, not at construction.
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

public final class TaskDispatcher implements Action {
    /**
     * Selects the branch invoke runs; modes 0 to 28 have their own cases, and every other byte
     * value, negative ones included, falls to the default branch, which shows the video ad play
     * button.
     */
    public final byte mode;
    /**
     * Object the chosen branch acts on; its type is not checked until invoke casts it, so it must
     * match what the case for this mode expects.
     */
    public final Object receiver;

    public TaskDispatcher(Object target, byte mode) {
        this.mode = mode;
        this.receiver = target;
    }

    @Override
    public final Object invoke() {
        // The whole switch sits in one try so that checked exceptions from branches such as the
        // classpath scan (getResources, toURI) can leave invoke, which declares none.
        try {
            switch (this.mode) {
                case 4: {
                    ToastMessage toastMessage = (ToastMessage) this.receiver;
                    return ToastUtils.show(toastMessage);
                }
                case 7: {
                    final SectionActivity activity = (SectionActivity) this.receiver;
                    Set activities = FlipboardActivity.activeActivities;
                    // Iteration holds the monitor of the shared activeActivities set; every
                    // SectionActivity in it except the receiver itself, compared by identity, is
                    // finished.
                    synchronized (activities) {
                        Iterator it = activities.iterator();
                        while (it.hasNext()) {
                            FlipboardActivity next = (FlipboardActivity) it.next();
                            if (SectionActivity.class.isInstance(next)) {
                                FlipboardActivity sectionActivity = (SectionActivity) next;
                                if (sectionActivity != activity) {
                                    sectionActivity.finish();
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }

                case 8: {
                    SectionCoverView.hideAcceptInviteButton((SectionCoverView) this.receiver);
                    return Unit.INSTANCE;
                }
                case 9: {
                    final SectionPresenter sectionPresenter = (SectionPresenter) this.receiver;
                    // Counts one occurrence on the presenter's usage stats; nothing else changes.
                    sectionPresenter.usageTracker.getSession().setViewCount(sectionPresenter.usageTracker.getSession().getViewCount() + 1);
                    return Unit.INSTANCE;
                }
                case 10: {
                    // Returns the receiver itself, so this mode turns any stored object into a
                    // constant-value action.
                    return this.receiver;
                }
                case 17: {
                    TabletTocActivity tabletTocActivity = (TabletTocActivity) this.receiver;
                    // Builds a new controller on every call, passing the value of presenterLazy
                    // cast to TocState.
                    return new TocFlipController(tabletTocActivity, (TabletTocActivity.TocState) tabletTocActivity.getPresenterLazy().getValue());
                }
                case 25: {
                    TopicPickerActivity topicPickerActivity = (TopicPickerActivity) this.receiver;
                    TopicPickerActivity.Companion companion = TopicPickerActivity.Companion;
                    // Picks the branch first-launch category when the view model's branch is
                    // enabled, otherwise the plain first-launch category.
                    return topicPickerActivity.getViewModel().branch.isEnabled() ? UsageEvent.EventCategory.branch_firstlaunch
                            : UsageEvent.EventCategory.firstlaunch;
                }
                case 26: {
                    // The callback is read once and run only when non-null; its own return value
                    // is discarded.
                    Action callback = ((TopicSpacePage) this.receiver).getPendingCallback();
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                }
                case 27: {
                    ((StateHolder2) this.receiver).activity.finish();
                    return Unit.INSTANCE;
                }
                default: {
                    // Any mode not matched above, negative bytes included, shows the play button
                    // of the receiver VideoAdItemView.
                    ((VideoAdItemView) this.receiver).showPlayButton();
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable without wrapping, so callers see its real checked or
            // unchecked type.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as is; the method never returns, and
        // its RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
