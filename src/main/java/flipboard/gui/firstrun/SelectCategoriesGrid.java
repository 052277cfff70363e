/*
 * Builds the first-run category picker grid: the constructor picks the row and column counts from
 * screen size and orientation and builds a shared fade filter. onMeasure gives every child the
 * same exact tile size, and onLayout places the children row by row, centered as a block. The
 * static applyTileState styles a single tile from its section and selection state, using the
 * filter built by the constructor. Changing rowCount or columnCount alters both the tile size and
 * the centering offsets.
 */
package flipboard.gui.firstrun;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import flipboard.app.R;
import flipboard.gui.FLStaticTextView;
import flipboard.model.FirstRunSection;

import unnamed.DeviceUtils;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.ToastUtils;

/**
 * Lays out the grid of category tiles on the first-run category picker and styles
 * each tile from its category image and selection state.
 */
public class SelectCategoriesGrid extends ViewGroup {
    public final byte rowCount;
    public int tileMargin;
    public boolean isCompact;
    public final byte columnCount;

    /**
     * Static, so the static applyTileState can use it without a grid instance; every new grid
     * replaces it with an equal filter.
     */
    public static ColorMatrixColorFilter tileColorFilter;

    /*
        Grid size (rows x columns) depends on current screen size and orientation:
            6 x 3: phones
            3 x 6: landscape tablets
            5 x 4: portrait tablets
    */
    public SelectCategoriesGrid(Context context, AttributeSet attrs) {
        super(context, attrs);

        /**
         * Matrix to be supplied to the ColorFilter to
         * desaturate and fade the tile image.
         */
        ColorMatrix cm = new ColorMatrix();
        // Desaturation runs first; postConcat then applies the alpha scale to the result.
        cm.setSaturation(0);
        ColorMatrix brightness = new ColorMatrix();
        // Only alpha is scaled, to 40%, so the gray image is drawn faded over whatever lies behind
        // the tile.
        brightness.setScale(1, 1, 1, 0.4f);
        cm.postConcat(brightness);
        tileColorFilter = new ColorMatrixColorFilter(cm);

        isCompact = false;
        // The smallest width does not change on rotation, so a phone always gets 6 x 3 and only
        // tablets depend on orientation.
        if (context.getResources().getConfiguration().smallestScreenWidthDp < 600) {   // phones
            rowCount = 6;
            columnCount = 3;
            isCompact = true;
        } else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {   // landscape tablets
            rowCount = 3;
            columnCount = 6;
        } else {    // portrait tablets
            rowCount = 5;
            columnCount = 4;
        }
    }

    /**
     * The whole tile is restyled on every call, in both states, so the same method works for first
     * display and for toggling.
     */
    public static void applyTileState(Context context, View tile, FLStaticTextView tileTitle, FirstRunSection section, boolean isCategoryVisible) {
        // apply check mark and white text if the category is selected
        ImageView tileOverlay = tile.findViewById(R.id.first_run_tile_overlay);
        if (isCategoryVisible) {
            tileOverlay.setImageResource(R.drawable.cat_checkmark);

            int whiteColor = context.getColor(R.color.text_white);
            tileTitle.setTextColor(whiteColor);

        } else {
            tileOverlay.setImageDrawable(null);

            int textColor = ToastUtils.getAttrColor(R.attr.textPrimary, context);
            tileTitle.setTextColor(textColor);
        }

        // derive the asset name from the selected image name
        ImageView tileImage = tile.findViewById(R.id.first_run_tile_image);
        String imageName;
        if (section.selectedImageName != null) {
            // Dashes become underscores and the last four characters are dropped, so
            // "news-tech.png" gives "news_tech"; the name must be at least four characters long or
            // substring throws.
            imageName = section.selectedImageName.replaceAll("-", "_").substring(0, (section.selectedImageName.length() - 4));
        } else {
            imageName = null;
        }
        if (imageName != null) {
            View fadeView = tile.findViewById(R.id.tile_gradient);
            // A selected tile shows the full-color image with one gradient; an unselected one gets
            // the shared desaturating filter and a white gradient.
            if (isCategoryVisible) {
                tileImage.setColorFilter(null);
                fadeView.setBackgroundResource(R.drawable.gradient_top_half);
            } else {
                tileImage.setColorFilter(tileColorFilter);
                fadeView.setBackgroundResource(R.drawable.gradient_top_half_white);
            }
            ImageRequestBuilder c = ImageLoader.with(context);
            // The gray placeholder shows while the image loads, and the derived name is inserted
            // between the asset prefix and ".webp" to form the fallback URL.
            c.placeholderResId = R.color.gray_medium;
            c.fallbackUrl = "https://cdn.example/android_assets/" + imageName + ".webp";
            c.loadInto(tileImage);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // read the margin between tiles
        Resources resources = getResources();
        // The margin is read on every measure pass and stored so that onLayout uses the same
        // value.
        tileMargin = resources.getDimensionPixelSize(R.dimen.category_chooser_tile_margin);

        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = this.getChildCount();

        // Margins fill the gaps between tiles only: a width of 1000 with a margin of 10 and 3
        // columns gives (1000 - 20) / 3 = 326, and the remainder is left for onLayout to center.
        int width = (parentWidth - (columnCount - 1) * tileMargin) / columnCount;
        int height = (parentHeight - (rowCount - 1) * tileMargin) / rowCount;

        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < childCount; i++) {
            // All children get the same exact size, and onLayout relies on this when it reads the
            // first child's size.
            this.getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    public final void onLayout(boolean isChanged, int l, int t, int r, int b) {
        int childCount = this.getChildCount();

        // Determine the offsets that center the grid
        final int left = (r - l - (getChildAt(0).getMeasuredWidth() * columnCount) - ((columnCount - 1) * tileMargin)) / 2;
        final int top = (b - t - (getChildAt(0).getMeasuredHeight() * rowCount) - ((rowCount - 1) * tileMargin)) / 2;

        // Position each tile on screen
        for (int i = 0; i < childCount; i++) {
            // Children are placed row by row: with 3 columns, child 4 goes to column 1 of row 1.
            // Children past rowCount * columnCount fall below the centered block.
            int col = i % columnCount;
            int row = i / columnCount;
            int tileLeft = left + col * (getChildAt(i).getMeasuredWidth() + tileMargin);
            int tileTop = top + row * (getChildAt(i).getMeasuredHeight() + tileMargin);
            int tileRight = tileLeft + getChildAt(i).getMeasuredWidth();
            int tileBottom = tileTop + getChildAt(i).getMeasuredHeight();
            getChildAt(i).layout(tileLeft, tileTop, tileRight, tileBottom);
        }
    }
}
