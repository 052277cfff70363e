/*
 * The local TV locations last loaded for the local TV screen; the location spinner's positions
 * index this list.
 */
package unnamed;

import com.flipboard.data.models.ValidSectionLink;

import java.util.ArrayList;

public final class TvSectionCache {
    public static ArrayList<ValidSectionLink> items;
}
