/*
 * Pages of the suggested-users screen, one per tab title: "flipboard" and other services list that
 * service's suggested followers, the email source lists contacts found by email.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final SuggestedUsersFragment fragment;

    public TabPagerAdapter(SuggestedUsersFragment fragment, FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.tabTitles.size();
    }

    @Override
    public Fragment getItem(int position) {
        String title = fragment.tabTitles.get(position);
        Bundle args = new Bundle();
        args.putString("uid", fragment.userId);
        if (SuggestionSource.SUGGESTED_FOLLOWERS_FROM_EMAIL.name().equals(title)) {
            args.putString("listType", SuggestionSource.SUGGESTED_FOLLOWERS_FROM_EMAIL.name());
        } else {
            args.putString("listType", SuggestionSource.SUGGESTED_FOLLOWERS.name());
            args.putString("serviceId", title);
        }
        UserListFragment page = new UserListFragment();
        page.setArguments(args);
        return page;
    }
}
