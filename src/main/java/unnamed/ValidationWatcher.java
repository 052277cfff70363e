package unnamed;

import android.text.Editable;

/** Kind 2: a field of the community group join form changed; the join button is validated again. */
public final class ValidationWatcher extends SimpleTextWatcher {
    public final CommunityGroupJoinView joinView;

    public ValidationWatcher(CommunityGroupJoinView joinView, byte kind) {
        super(kind);
        this.joinView = joinView;
    }

    @Override
    public void afterTextChanged(Editable s) {
        joinView.refreshJoinButton();
    }
}
