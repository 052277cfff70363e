/*
 * brandColors (LinkHelper, first-commit line 1391) stays out: BrandColors is compose-material's Colors (twelve colours and
 * an isLight flag, in that constructor order) and ColorSpec/BrandColorDefaults its default colour set; compose-material is
 * not served (androidx.compose.material:material-android 404s) and nothing else in the tree uses a material Colors. The
 * sampling bucket (isInSampleRange) is back in LinkHelper. Verbatim; left out of the build.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import flipboard.activities.DetailActivity;
import flipboard.activities.FirstLaunchCategoryPickerActivity;
import flipboard.activities.FirstLaunchCoverActivity;
import flipboard.activities.FlipboardActivity;
import flipboard.activities.GenericFragmentActivity;
import flipboard.app.R;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.home.TabletTocActivity;
import flipboard.model.Ad;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import flipboard.model.Magazine;
import flipboard.model.TocSection;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

final class LinkHelperUnreachableKinds {
    // LinkHelper.java, first-commit line 1391
    /**
     * Resolves each color resource through the composer on every call and packs them into
     * BrandColors, background colors first and contrast colors after them; isDarkAware is always
     * false.
     */
    public static BrandColors brandColors(Composer2 composer) {
        boolean isDarkAware;

        long primaryColor = RxActions.colorResource(composer, R.color.brand_red);
        long secondaryColor = RxActions.colorResource(composer, R.color.brand_red_dark);
        long primaryContrast = RxActions.colorResource(composer, R.color.white);
        long successColor = RxActions.colorResource(composer, R.color.alert_success);
        long successContrast = RxActions.colorResource(composer, R.color.white);
        long cardColor = RxActions.colorResource(composer, R.color.surface_primary);
        long cardContrast = RxActions.colorResource(composer, R.color.text_primary);
        long cardAccent = RxActions.colorResource(composer, R.color.surface_secondary);
        long cardAccentContrast = RxActions.colorResource(composer, R.color.text_primary);
        long inverseColor = RxActions.colorResource(composer, R.color.brand_red);
        long inverseContrast = RxActions.colorResource(composer, R.color.white);

        isDarkAware = false;
        ColorSpec defaults = BrandColorDefaults.DEFAULTS;
        return new BrandColors(primaryColor, secondaryColor, successColor, successColor, cardColor, cardAccent,
                inverseColor, primaryContrast, successContrast, cardContrast, cardAccentContrast, inverseContrast,
                isDarkAware);
    }
}
