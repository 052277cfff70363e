/*
 * Screen listing suggested users in swipeable tabs. onCreate reads the user id and navigation
 * source from the fragment arguments. onCreateView then picks the tab titles, inflates the layout,
 * wires a ViewPager and a SlidingTabLayout to one TabPagerAdapter, builds an icon tab per page,
 * and logs a show event on the first view creation. The tab loop reads tabTitles through the
 * adapter, so the titles must be set before the tabs are built.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.LruCache;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import flipboard.app.R;
import flipboard.gui.tabs.SlidingTabLayout;
import flipboard.toolbox.usage.UsageEvent;

import java.util.Arrays;
import java.util.List;

public class SuggestedUsersFragment extends LifecycleFragment {
    /**
     * Zero until the first onCreateView, which uses that to log the show event once; afterwards it
     * holds the elapsedRealtime of the latest view creation.
     */
    public long lastShownTime = 0;
    public String navFrom;
    public List<String> tabTitles;
    public String userId;
    public SparseArray viewsByPosition;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Arguments must be present; the bundle parameter is reused to hold them.
        bundle = getArguments();
        this.userId = bundle.getString("argument_user_id");
        this.navFrom = bundle.getString("argument_nav_from");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, container, savedInstanceState);
        // Result 0 is PackageManager.PERMISSION_GRANTED; with contacts access granted there are
        // three tabs, the third an email suggestion source, otherwise there are two.
        if (getActivity().getPackageManager().checkPermission("android.permission.READ_CONTACTS", getActivity().getPackageName()) == 0) {
            this.tabTitles = Arrays.asList(new String[]{"flipboard", "twitter", SuggestionSource.SUGGESTED_FOLLOWERS_FROM_EMAIL.name()});
        } else {
            this.tabTitles = Arrays.asList(new String[]{"flipboard", "twitter"});
        }
        // A fresh map is made each time the view is created, so entries from an earlier view never
        // carry over.
        this.viewsByPosition = new SparseArray();
        // Inflated without a parent, so the root takes no layout params from container.
        View viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.suggested_users, null);
        ViewPager viewPager = (ViewPager) viewGroup.findViewById(R.id.suggested_users_pager);
        TabPagerAdapter tabpageradapter = new TabPagerAdapter(this, getParentFragmentManager());
        viewPager.setAdapter(tabpageradapter);
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) viewGroup.findViewById(R.id.suggested_users_tab_strip);
        // The strip is cleared, then the layout is pointed at this pager and adapter by assigning
        // its fields directly.
        TabStrip tabStrip = slidingTabLayout.tabStrip;
        tabStrip.removeAllViews();
        slidingTabLayout.useTextTabs = false;
        slidingTabLayout.viewPager = viewPager;
        slidingTabLayout.adapter = tabpageradapter;
        viewPager.setOnPageChangeListener(new TitleStripPageListener(slidingTabLayout, (byte) 0));
        // One listener instance is shared by every tab view.
        ClickListener clickListener = new ClickListener(slidingTabLayout, (byte) 15);
        for (int position = 0; position < slidingTabLayout.adapter.getCount(); position++) {
            View tabView;
            // With useTextTabs set false above, each page gets an ImageView icon tab.
            if (!slidingTabLayout.useTextTabs) {
                Context context = slidingTabLayout.getContext();
                ImageView imageView = new ImageView(context);
                tabView = imageView;
                // -2 and -1 are WRAP_CONTENT and MATCH_PARENT: tabs size to their content width
                // and fill the strip's height.
                tabView.setLayoutParams(new FrameLayout.LayoutParams(-2, -1));
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                tabView.setBackgroundResource(R.drawable.rich_item_grey_selector);
                // The icon follows the title at the same position; an unmatched title sets
                // resource 0, leaving no image.
                String title = (String) slidingTabLayout.adapter.fragment.tabTitles.get(position);
                if ("flipboard".equals(title)) {
                    imageView.setImageResource(R.drawable.ic_tabs_recommended);
                } else if ("twitter".equals(title)) {
                    imageView.setImageResource(R.drawable.ic_tabs_twitter);
                } else if (SuggestionSource.SUGGESTED_FOLLOWERS_FROM_EMAIL.name().equals(title)) {
                    imageView.setImageResource(R.drawable.ic_tabs_email);
                } else if ("weibo".equals(title)) {
                    imageView.setImageResource(R.drawable.ic_tabs_weibo);
                } else {
                    imageView.setImageResource(0);
                }
                Context context2 = slidingTabLayout.getContext();
                LruCache lruCache = ColorFilters.cache;
                // Icons are tinted nav_gray through a filter from ColorFilters.
                imageView.setColorFilter(ColorFilters.forColor(context2.getColor(R.color.nav_gray)));
                tabStrip.iconTabViews.add(tabView);
            } else if (slidingTabLayout.useTextTabs) {
                Context context3 = slidingTabLayout.getContext();
                TabTextView textViewA = new TabTextView(context3);
                // A tabTextSize of -1 selects 12 scaled pixels, and any
                // other value is taken as raw pixels.
                textViewA.setGravity(Gravity.CENTER);
                if (slidingTabLayout.tabTextSize == -1) {
                    textViewA.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                } else {
                    textViewA.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) slidingTabLayout.tabTextSize);
                }
                textViewA.setTypeface(slidingTabLayout.titleTypeface);
                textViewA.setTextColor(ToastUtils.getColor(R.color.text_black, slidingTabLayout.getContext()));
                textViewA.setBackgroundResource(R.drawable.rich_item_grey_selector);
                textViewA.setLines(1);
                textViewA.setAllCaps(true);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -1);
                int dimensionPixelSize = slidingTabLayout.getResources().getDimensionPixelSize(R.dimen.item_space_mini);
                textViewA.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
                textViewA.setLayoutParams(layoutParams2);
                textViewA.setText(null);
                tabStrip.textTabViews.add(textViewA);
                tabView = textViewA;
            } else {
                tabView = null;
            }
            // Each tab gets the shared listener, joins the strip, and starts with value 0 at its
            // position.
            tabView.setOnClickListener(clickListener);
            tabView.setContentDescription(null);
            tabStrip.addView(tabView);
            tabStrip.valuesByPosition.put(position, 0);
        }
        // The show event is submitted only while lastShownTime is still 0, so later recreations do
        // not log again.
        if (this.lastShownTime == 0) {
            UsageEvent.create(UsageEvent.EventAction.show_find_friends, UsageEvent.EventCategory.social)
                    .set(UsageEvent.CommonEventData.nav_from, this.navFrom).submit();
        }
        // elapsedRealtime counts from boot and is unaffected by wall-clock changes.
        this.lastShownTime = SystemClock.elapsedRealtime();
        return viewGroup;
    }
}
