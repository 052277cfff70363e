/*
 * A holder with two untyped slots, primary and secondary, whose meaning depends on the byte kind.
 * Kind 31 (ContentGuideAdapter): primary is the FlipboardTvPresenter, secondary its TV content
 * groups, and accept rebuilds the TV rows from a pair of the content guide and the sections.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.flipboard.data.models.ValidSectionLink;
import com.google.common.util.concurrent.ListenableFuture;

import flipboard.activities.CustomTabsReaderActivity;
import flipboard.activities.DetailActivity;
import flipboard.app.R;
import flipboard.createMagazine.CreateCustomMagazineActivity;
import flipboard.gui.actionbar.FLToolbar;
import flipboard.model.ConfigContentGuide;
import flipboard.model.ConfigFolder;
import flipboard.model.ConfigSection;
import flipboard.model.FlipboardTvContentGroup;
import flipboard.model.TocSection;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class TypedHolder implements io.reactivex.rxjava3.functions.Consumer {

	/** Selects which of the behaviours of this holder an instance carries. */
    public final byte kind;

    
    /**
     * Role-dependent payload whose runtime type is fixed by the constructor that set kind, for
     * example a FragmentManager for kind 21 or an int array of gradient colors for kind 23.
     */
    public Object primary;
    /**
     * Companion to primary, for example the callback list for kind 21, the float stop positions
     * for kind 23, or the AtomicBoolean failure flag for kind 5.
     */
    public Object secondary;
    
    /**
     * Stores both slots exactly as given, so the caller must pass objects whose types match what
     * the methods for that kind will cast them to.
     */
    public TypedHolder(Object payload, Object aux, byte kind) {
    	this.kind = kind;
        this.primary = payload;
        this.secondary = aux;
    }

	/**
	 * Kind 9: secondary is the activity itself, and primary is a kind-5 ActivityHelper built
	 * around it.
	 */
	public TypedHolder(DetailActivity primary) {
		this.kind = 9;

		this.secondary = primary;
		this.primary = new ActivityHelper(primary, (byte) 5);

	}

	public void accept(Object value) {
	    switch (kind) {
            // Kind 0: value is the failure from magazine creation. A visibility event is submitted
            // with the activity's navFrom, an error dialog tagged "error_creating_magazine" is
            // shown on the activity, and the stack trace is printed.
            case 0: {
                Throwable error = ((Throwable) value);
                Objects.requireNonNull(error);

	            MagazineSectionActions.submitMagazineVisibilityEvent((MagazineVisibility) primary, 0, ((CreateCustomMagazineActivity) secondary).navFrom, null, null, null);
	            AlertDialogBuilder alertBuilder = new AlertDialogBuilder();
	            alertBuilder.setTitleRes(R.string.compose_upload_failed_title);
	            alertBuilder.setMessage(R.string.please_try_again_later);
	            alertBuilder.show((CreateCustomMagazineActivity) secondary, "error_creating_magazine");
	            error.printStackTrace();
                break;
            }

            // Default kind: value is a pair of the content guide (a) and the Section list
            // (b). primary is the Presenter and secondary the list of TV content groups. The
            // adapter's rows are rebuilt in group order, then adapter.h() is called.
            default: {
                kotlin.Pair pair = (kotlin.Pair) value;
                Objects.requireNonNull(pair);

	            ConfigContentGuide configContentGuide = (ConfigContentGuide) pair.getFirst();
	            Iterable sections = (List) pair.getSecond();
	            Iterable premiumSections = configContentGuide.sections;
		        Iterable premiumGroupSections;

                // The "premium" folder provides the sections used for subhead groups.
                if (premiumSections != null) {
                    Iterator iter = premiumSections.iterator();
                    ConfigFolder configFolder;
                    do {
                        if (!iter.hasNext()) {
                            configFolder = null;
                            break;
                        }
                        configFolder = (ConfigFolder) iter.next();
                    } while (!configFolder.isGroup("premium"));

                    if (configFolder != null) {
                        premiumGroupSections = configFolder.sections;
                    } else {
                        premiumGroupSections = null;
                    }
                } else {
                    premiumGroupSections = null;
                }
				
                FlipboardTvPresenter presenter = (FlipboardTvPresenter) primary;
                ContentGuideAdapter adapter = presenter.builder;
                Iterable tvContentGroups = (List) secondary;
                Context context = adapter.context;
                Objects.requireNonNull(tvContentGroups);
                Objects.requireNonNull(sections);
                ArrayList rows = adapter.items;
	            // Clearing first means each delivery replaces the previous rows entirely instead
	            // of appending to them.
	            rows.clear();
	            // One insertion-ordered set is shared by every group. It is handed to each
	            // carousel's filter, and each built carousel's items are added to it, so later
	            // carousels are filtered against items added by earlier ones.
	            LinkedHashSet deduplicatedItems = new LinkedHashSet<>();

                int index = 0;

                for (Object element : tvContentGroups) {
                    int i = index + 1;
                    // index can only go negative through int overflow, and this branch ends the
                    // loop in that case.
                    if (index < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                    }

                    FlipboardTvContentGroup content = (FlipboardTvContentGroup) element;
	                String remoteId = content.getRemoteId();
                    // A group with a remote id becomes a section carousel. A group without one,
                    // but with a subhead, becomes a list of premium sections. Groups with neither
                    // add no rows.
                    if (remoteId != null) {
                        Iterator iterNested = sections.iterator();
	                    Section sSection;
	                    // Finds the first section whose matchesRemoteId accepts the group's id.
	                    // When no section matches, the group adds nothing.
	                    do {
                            if (!iterNested.hasNext()) {
                                sSection = null;
                                break;
                            }
                            sSection = (Section) iterNested.next();
	                    } while (!sSection.matchesRemoteId(content.getRemoteId()));

                        if (sSection != null) {
                            TocSection toc = sSection.toc;
                            kotlin.sequences.Sequence sequenceCarousel = kotlin.collections.CollectionsKt.asSequence(sSection.items);
                            CallbackDispatcher2 fn2 = new CallbackDispatcher2(deduplicatedItems, (byte) 16);
                            kotlin.sequences.Sequence filtered = kotlin.sequences.SequencesKt.filter(sequenceCarousel, item -> (Boolean) fn2.invoke(item));
                            kotlin.jvm.functions.Function1<Object, VideoItem> transform1 = item -> flipboard.model.ValidItemConverterKt.toVideoItem((flipboard.model.FeedItem) item, false);
                            // The configured maximum is passed as the limit argument of the Sequence
                            // chain that filters, transforms and collects the carousel entries.
                            int carouselSize = AdConfig.current().getFlipboardTVMaxItemsToShow();
                            List itemEntriesWithValidItems = kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.take(kotlin.sequences.SequencesKt.mapNotNull(filtered, transform1), carouselSize));
	                        
                            // A section with no usable entries adds neither its header link nor a
                            // carousel.
                            if (!itemEntriesWithValidItems.isEmpty()) {
                                // Collects the underlying item of each entry and adds them to the
                                // shared set before the next group is processed.
                                ArrayList validItems = new ArrayList<>(itemEntriesWithValidItems.size());
                                Iterator itemEntryIterator = itemEntriesWithValidItems.iterator();
                                while (itemEntryIterator.hasNext()) {
                                    validItems.add(((VideoItem) itemEntryIterator.next()).sourceUrl);
                                }
								
                                deduplicatedItems.addAll(validItems);
                                String str = sSection.getTitleForDisplay();
	                            
                                // Sections without a display title fall back to the placeholder
                                // string, so the header row always has text.
                                if (str == null) {
                                    str = context.getString(R.string.placeholder_title);
                                    Objects.requireNonNull(str);
                                }
                                
                                // Each section adds two rows, a header link followed by its
                                // carousel.
                                rows.add(new SectionLinkRow(
		                                new ValidSectionLink(toc.getRemoteid(), null, null, str, null, null, null, null), str));
                                // index counts groups, not rows, so only the first group in the
                                // list can get the large carousel. For groups [A with no matching
                                // section, B], A adds nothing, and B at index 1 gets a small
                                // carousel, so no large carousel appears.
                                rows.add(new ItemCarouselRow(itemEntriesWithValidItems, toc.getRemoteid(), index == 0 ? CarouselType.ITEM_CAROUSEL_LARGE : CarouselType.ITEM_CAROUSEL_SMALL));
                            }
                        }
                    } else if (content.getSubhead() != null && premiumGroupSections != null) {
                        ArrayList<ConfigSection> destination = new ArrayList<>();
                        for (Object section : premiumGroupSections) {
                            if (((ConfigSection) section).isInSubheadGroup(content.getSubhead())) {
                                destination.add((ConfigSection) section);
                            }
                        }

                        // An empty subhead adds a categories header, and the subhead "Publishers"
                        // adds a publishers header. Each calls CollectionsKt.chunked with its own count and
                        // comparator. Any other subhead adds no rows even when matching sections
                        // exist.
                        if (!destination.isEmpty()) {
                            String type = content.getSubhead();
                            if (Objects.equals(type, "")) {
                                rows.add(new SectionLinkRow(null, Objects.requireNonNull(context.getString(R.string.flipboard_tv_group_categories))));
                                kotlin.collections.CollectionsKt.chunked(destination, 3, (kotlin.jvm.functions.Function1) new SubheadComparator(adapter, (byte) 0));
                            } else if (Objects.equals(type, "Publishers")) {
                                rows.add(new SectionLinkRow(null, Objects.requireNonNull(context.getString(R.string.flipboard_tv_group_publishers))));
                                kotlin.collections.CollectionsKt.chunked(destination, 4, (kotlin.jvm.functions.Function1) new SubheadComparator(adapter, (byte) 1));
                            }
                        }
                    }

                    index = i;
                }

                adapter.notifyDataSetChanged();
                break;
            }
		}
	}
}
