/*
 * The state of a community (group magazine) screen: its section, the activity showing it and the invite view model
 * that holds what the screen shows. Its actions (SwitchRunnable 16, 17), the leave switch (MultiActionCallback 8) and
 * an OK result from a screen it opened (MultiCallback 27) act through it.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class CommunityState {
    public final Section section;
    public final FragmentActivity activity;
    public final InviteViewModel viewModel;

    public CommunityState(Section section, FragmentActivity activity, InviteViewModel viewModel) {
        this.section = section;
        this.activity = activity;
        this.viewModel = viewModel;
    }

    public InviteViewModel getViewModel() {
        return viewModel;
    }

    public FragmentActivity getActivity() {
        return activity;
    }
}
