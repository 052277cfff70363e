package unnamed;

import com.flipboard.data.models.ValidImage;
import com.flipboard.data.models.ValidSectionLink;

import java.util.ArrayList;
import java.util.List;

import flipboard.model.ConfigSection;
import kotlin.jvm.functions.Function1;

/**
 * Turns one chunk of a TV content group's premium sections into a grid row of the adapter: kind 0
 * a row of section tiles (chunks of 3), kind 1 a row of publisher tiles (chunks of 4).
 */
public final class SubheadComparator implements Function1<List<ConfigSection>, Boolean> {
    public final ContentGuideAdapter adapter;
    public final byte kind;

    public SubheadComparator(ContentGuideAdapter adapter, byte kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public Boolean invoke(List<ConfigSection> sections) {
        ArrayList<ValidSectionLink> links = new ArrayList<>(sections.size());
        for (ConfigSection section : sections) {
            ValidImage image = section.imageURL == null ? null : new ValidImage(section.imageURL, null, null, null, null, 1200, 1600,
                    null, true, new int[0], false, true, null, false);
            links.add(new ValidSectionLink(section.remoteid, null, section.feedType, section.sectionTitle, image, null, null, section.service));
        }
        return adapter.items.add(kind == 0 ? new SectionGridRowItem(links) : new PublisherGridRowItem(links));
    }
}
