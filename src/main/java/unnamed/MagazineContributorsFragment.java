/*
 * The people of a magazine (GenericFragmentActivity type 16, section id in "extra_section_id"): the
 * owner and the contributors in a list that MembersListAdapter fills from the section's contributor
 * list. The list is filled again when fetchContributors reports the server's list. Only the
 * magazine's owner may manage its members and invite contributors (the list's first row).
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.model.Commentary;
import flipboard.model.Magazine;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class MagazineContributorsFragment extends LifecycleFragment {
    public Section section;
    public boolean canManage;
    public View rootView;
    public MembersListAdapter listAdapter;
    /** The member whose removal waits for its undo snackbar to close. */
    public Commentary pendingRemoval;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        UserSession account = AppSessionManager.instance.getCurrentAccount();
        section = account.getOrCreateSectionById(requireArguments().getString("extra_section_id"));
        // A magazine whose feed has not loaded (opened from the profile's menu) has no target or owner in its meta yet:
        // the reader's magazine with its id gives them, as UserProfileCoroutine does.
        Magazine own = section.getMeta().getMagazineTarget() == null ? account.findMagazineByRemoteId(section.toc.getRemoteid()) : null;
        if (own != null) {
            section.getMeta().setMagazineTarget(own.magazineTarget);
            if (own.author != null) section.getMeta().setAuthorDisplayName(own.author.authorDisplayName);
        }
        canManage = account.isOwnMagazine(section);
        ListView listView = new ListView(inflater.getContext());
        listAdapter = new MembersListAdapter(this);
        if (canManage) {
            // The owner invites contributors from the top of the list (ContributorHelper.invite).
            TextView invite = new TextView(inflater.getContext());
            int padding = getResources().getDimensionPixelSize(R.dimen.item_space);
            invite.setPadding(padding, padding, padding, padding);
            invite.setText(R.string.invite_others);
            invite.setOnClickListener(view -> ContributorHelper.invite((FlipboardActivity) requireActivity(), section, "contributor_list"));
            listView.addHeaderView(invite);
        }
        listView.setAdapter(listAdapter);
        rootView = listView;
        showMembers();
        ViewLifecycle.bindToView(Section.updateSubject.subject
                .filter(event -> event instanceof ContributorsUpdate && ((ContributorsUpdate) event).source == section)
                .observeOn(AndroidSchedulers.mainThread()), listView)
                .subscribe(event -> showMembers());
        section.fetchContributors();
        return listView;
    }

    public final void showMembers() {
        listAdapter.populate(section);
        listAdapter.notifyDataSetChanged();
    }
}
