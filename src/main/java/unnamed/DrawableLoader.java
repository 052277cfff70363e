/*
 * Loads drawables. triggerAuthorLinkSelected hands a comment's author link (its section link of
 * type "author") to the given handler; a comment without one selects nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.flipboard.data.models.Commentary;
import com.flipboard.data.models.ValidSectionLink;

public final class DrawableLoader {
    private DrawableLoader() {
    }

    public static Drawable getDrawable(int id, Context context) {
        return ContextCompat.getDrawable(context, id);
    }

    public static void triggerAuthorLinkSelected(Commentary commentary, ActionHandler3 onAuthorLinkSelected) {
        if (commentary.sectionLinks == null) {
            return;
        }
        for (ValidSectionLink link : commentary.sectionLinks) {
            if ("author".equals(link.type)) {
                onAuthorLinkSelected.invoke(link);
                return;
            }
        }
    }
}
