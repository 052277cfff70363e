/*
 * Keeps a community group's join button in step with the section's membership while the button is
 * attached: each time the section's changed meta is saved (SectionSaved on Section.updateSubject)
 * the button reads isMember again. Detaching stops listening.
 */
package unnamed;

import android.view.View;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

public final class JoinStateAttachListener implements View.OnAttachStateChangeListener {
    private final CommunityJoinButton joinButton;
    private final Section section;
    private Disposable subscription;

    public JoinStateAttachListener(CommunityJoinButton joinButton, Section section) {
        this.joinButton = joinButton;
        this.section = section;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        subscription = Section.updateSubject.subject
                .filter(event -> event instanceof SectionSaved && ((SectionSaved) event).section == section)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> joinButton.updateJoinState(section.getMeta().isMember()));
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }
}
