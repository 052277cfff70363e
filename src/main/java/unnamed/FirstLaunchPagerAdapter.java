/*
 * The two pages of the first-launch picker: the cover (get started, log in) and the category grid
 * with the terms and the continue button. Tiles carry their FirstRunSection as tag.
 */
package unnamed;

import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import flipboard.activities.FirstLaunchCategoryPickerActivity;
import flipboard.app.R;
import flipboard.flip.FlipView;
import flipboard.gui.FLStaticTextView;
import flipboard.gui.firstrun.SelectCategoriesGrid;
import flipboard.model.ConfigFirstLaunch;
import flipboard.model.FirstRunSection;

/**
 * Builds both pages once, in the constructor, and hands out the same View objects whenever the
 * pager asks for a page. No layout is inflated.
 */
public final class FirstLaunchPagerAdapter extends FlipPagerAdapter {
    public final Button continueButton;
    /**
     * Index 0 holds the cover and index 1 the category page. instantiateItem reads this array by
     * position.
     */
    private final View[] pages = new View[2];

    public FirstLaunchPagerAdapter(FirstLaunchCategoryPickerActivity activity, ConfigFirstLaunch config, View.OnClickListener onGetStarted,
                                   View.OnClickListener onContinue, View.OnClickListener onSignIn, View.OnClickListener onPageClick) {
        FirstLaunchCoverView cover = new FirstLaunchCoverView(activity);
        // Relabels the cover's own button, which otherwise reads as a plain continue, and routes
        // its tap to onGetStarted.
        cover.getContinueButton().setText(R.string.first_launch_get_started_button);
        cover.getContinueButton().setOnClickListener(onGetStarted);
        Button signIn = new Button(activity, null, android.R.attr.borderlessButtonStyle);
        signIn.setText(R.string.first_launch_cover_page_sign_in);
        signIn.setOnClickListener(onSignIn);
        // Appended after the cover's title and button, so the borderless sign-in button comes last
        // in the column.
        cover.addView(signIn);
        pages[0] = cover;

        LinearLayout categories = new LinearLayout(activity);
        categories.setOrientation(LinearLayout.VERTICAL);
        categories.setOnClickListener(onPageClick);
        SelectCategoriesGrid grid = new SelectCategoriesGrid(activity, null);
        for (FirstRunSection section : config.SectionsToChooseFrom) {
            grid.addView(createTile(activity, section));
        }
        // Height 0 with weight 1 lets the grid take whatever height the terms text and the button
        // leave over.
        categories.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        TextView terms = new TextView(activity);
        AppUtils.bindTermsText(terms, activity.navFrom);
        // Without a link movement method, the links in the terms text would render but not respond
        // to taps.
        terms.setMovementMethod(LinkMovementMethod.getInstance());
        terms.setGravity(Gravity.CENTER);
        categories.addView(terms);
        continueButton = new Button(activity);
        continueButton.setText(R.string.continue_button);
        continueButton.setOnClickListener(onContinue);
        categories.addView(continueButton);
        pages[1] = categories;
    }

    /**
     * Stacks the image, the gradient, a centred overlay and a bottom-aligned title in FrameLayout
     * order, so later children draw on top. The ids are set before applyTileState receives the
     * tile.
     */
    private static View createTile(FirstLaunchCategoryPickerActivity activity, FirstRunSection section) {
        FrameLayout tile = new FrameLayout(activity);
        ImageView image = new ImageView(activity);
        image.setId(R.id.first_run_tile_image);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        tile.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View gradient = new View(activity);
        gradient.setId(R.id.tile_gradient);
        tile.addView(gradient, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView overlay = new ImageView(activity);
        overlay.setId(R.id.first_run_tile_overlay);
        tile.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        FLStaticTextView title = new FLStaticTextView(activity, null);
        title.setId(R.id.first_run_tile_title);
        title.setText(section.title);
        tile.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        tile.setTag(section);
        // onTileClicked receives the tile itself and can read its section back from the tag set
        // just above.
        tile.setOnClickListener(activity::onTileClicked);
        // The tile starts in its selected look when the session's pending ids already hold this
        // section, so picks kept in the session show on a freshly built page.
        SelectCategoriesGrid.applyTileState(activity, tile, title, section, AppSessionManager.instance.pendingItemIds.contains(section));
        return tile;
    }

    /**
     * Positions other than 0 and 1 throw ArrayIndexOutOfBoundsException. The returned key is the
     * page view itself, which destroyItem casts back.
     */
    @Override
    public Object instantiateItem(FlipView container, int n) {
        container.addView(pages[n]);
        return pages[n];
    }

    /**
     * Only detaches the view. The array keeps it, so a later instantiateItem re-adds the same
     * instance with its state.
     */
    @Override
    public void destroyItem(ViewGroup container, int n, Object any) {
        container.removeView((View) any);
    }
}
