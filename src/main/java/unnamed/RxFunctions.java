/*
 * Shared functions for reactive chains.
 */
package unnamed;

import com.flipboard.data.models.ValidSectionLink;

import flipboard.model.FeedSectionLink;
import flipboard.model.FeedSectionLinksKt;
import flipboard.model.UserListResult;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;

public final class RxFunctions {
    /** Turns a local TV list into its valid section links and keeps them in TvSectionCache. */
    public static final Function<UserListResult, ArrayList<ValidSectionLink>> toItems = result -> {
        ArrayList<ValidSectionLink> links = new ArrayList<>();
        if (result.items != null) {
            for (FeedSectionLink link : result.items) {
                ValidSectionLink valid = FeedSectionLinksKt.toValidSectionLink(link);
                if (valid != null) {
                    links.add(valid);
                }
            }
        }
        TvSectionCache.items = links;
        return links;
    };
}
