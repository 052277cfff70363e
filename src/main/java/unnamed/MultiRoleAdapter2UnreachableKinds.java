/*
 * Kinds of MultiRoleAdapter2.accept that stay out of the build, verbatim; nothing builds them. 6: a boards list row
 * refresh (BoardsAdapter with BoardItem/BoardRow rows and a listDelegate: exist nowhere); 23: the content settings'
 * edition summary (ContentSettingsFragment and EditionConfig exist nowhere; the tree's content-guide settings are
 * FLPreferenceActivity's ContentGuideFragment); 24: profile metrics (ProfilePresenter, MetricSelectionHandler and the
 * sequence helpers exist nowhere); default: the section-event deep link (SectionEvent exists nowhere; SectionActivity
 * handles its branch deep link itself).
 */
package unnamed;

import android.os.Bundle;

import androidx.preference.Preference;

import flipboard.activities.SectionActivity;
import flipboard.app.R;
import flipboard.gui.MetricBar;
import flipboard.model.BoardsResponse;
import flipboard.model.ConfigEdition;
import flipboard.model.Metric;
import flipboard.model.SidebarGroup;
import flipboard.model.TocSection;
import flipboard.preference.PreferenceWithContextualHelp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

final class MultiRoleAdapter2UnreachableKinds {
    Object target;
    Object extra;

    void accept(byte kind, Object value) {
        Object found = null;
        switch (kind) {
            case 6:
                {
                    BoardsResponse response = (BoardsResponse) value;
                    // Uses only the first result, which may be null when the response has no
                    // results.
                    TocSection section = (TocSection) CollectionUtils.firstOrNull(response.getResults());
                    BoardsAdapter adapter = (BoardsAdapter) this.target;
                    ArrayList items = adapter.items;
                    Section current = (Section) this.extra;
                    // Finds the first row whose section has the same remote id as the current
                    // section, compared with `areEqual`.
                    for (Object item : items) {
                        BoardItem boardItem = (BoardItem) item;
                        if (boardItem instanceof BoardRow && GsonHelper.areEqual(((BoardRow) boardItem).section.getRemoteid(), current.tocSection.getRemoteid())) {
                            found = item;
                            break;
                        }
                    }
                    BoardItem match = (BoardItem) found;
                    int index = items.indexOf(match);
                    // `indexOf` is computed before this check. The update happens only when a
                    // matching row exists, so the -1 from a failed lookup is never used.
                    if (match != null) {
                        items.set(index, new BoardRow(section));
                        // The row is replaced in place, and the delegate is refreshed so the
                        // change shows.
                        adapter.listDelegate.refresh();
                    }
                    return;
                }
            case 23:
                {
                    Preference preference = (PreferenceWithContextualHelp) this.target;
                    ContentSettingsFragment fragment = (ContentSettingsFragment) this.extra;
                    ContentSettingsCompanion companion = ContentSettingsFragment.COMPANION;
                    ConfigEdition edition = EditionConfig.current;
                    String displayName;
                    // The name of the current edition is used when present. A missing edition or a
                    // missing name falls back to the "none" string resource.
                    if (edition == null || (displayName = edition.displayName) == null) {
                        displayName = fragment.getString(R.string.settings_content_guide_none);
                    }
                    // The chosen name is handed to `preference.B`.
                    preference.B(displayName);
                    return;
                }
            case 24:
                {
                    Iterable groups = (List) value;
                    ProfilePresenter presenter = (ProfilePresenter) this.target;
                    MetricBar metricBar = presenter.metricBar;
                    // Picks the first group that has a non-null metrics list and ignores later
                    // ones.
                    for (Object candidate : groups) {
                        if (((SidebarGroup) candidate).metrics != null) {
                            found = candidate;
                            break;
                        }
                    }
                    SidebarGroup group = (SidebarGroup) found;
                    if (group != null) {
                        List<Metric> metrics = group.metrics;
                        if (metrics != null) {
                            ListSequence source = new ListSequence(metrics, (byte) 1);
                            MetricMapper mapper = new MetricMapper(presenter, (byte) 1);
                            // Maps metrics through `MetricMapper`, filters them, and keeps at most
                            // four. Example: seven metrics of which five pass give a list of the
                            // first four that pass.
                            List list = SequenceOps.toList(SequenceOps.take(new FilteringSequence(source, false, mapper), 4));
                            // For one specific service, a placeholder view is removed from the bar
                            // and from its map before the real metrics are set.
                            if (((Section) this.extra).getService().equals("flipboard")) {
                                LinkedHashMap views = metricBar.metricViews;
                                if (views.containsKey("placeholder")) {
                                    metricBar.removeView((MetricItemView) views.get("placeholder"));
                                    views.remove("placeholder");
                                }
                            }
                            // "articles" is selected after the metrics are installed, so that
                            // metric must already exist in the bar when the selection is made.
                            metricBar.setMetrics(list, new MetricSelectionHandler((byte) 7));
                            metricBar.setSelectedMetric("articles");
                        }
                    }
                    return;
                }
            default:
                {
                    SectionEvent event = (SectionEvent) value;
                    // Only two event types trigger deep-link handling with the stored extras. Any
                    // other event is ignored.
                    if (event instanceof SectionEventA || event instanceof SectionEventB) {
                        SectionActivity activity = (SectionActivity) this.target;
                        Bundle extras = (Bundle) this.extra;
                        SectionActivityCompanion companion = SectionActivity.COMPANION;
                        activity.handleBranchDeepLink(extras);
                    }
                    return;
                }
        }
    }
}
