/*
 * Holds and binds one of two feed header layouts, decided by which constructor ran: a community
 * header with background image, title, subtitle and metric bar, or a topic header with title,
 * follower-count text and a subsection bar. The type byte records the choice and bind switches on
 * it, and the bar field is a different view class in each layout. Binding fills the text, then
 * subscribes to section updates delivered on the main thread, passing the community subscription
 * to DeviceUtils.track and tying the topic one to the item view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.gui.MetricBar;
import flipboard.space.TopicSpaceSubsectionsBar;

import java.util.ArrayList;
import java.util.List;
import flipboard.model.Metric;
import flipboard.model.SidebarGroup;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

public final class FeedHeaderViewHolder extends FeedRowViewHolder<HeaderRow> {
    /**
     * Set to 0 by the community constructor and 1 by the topic constructor; bind relies on it to
     * cast imageOrHandler and bar to the right types.
     */
    public final byte type;
    public final FeedHeaderListener listener;
    /* The header image for community headers, the follow handler for topic headers. */
    public final Object imageOrHandler;
    public final TextView title;
    public final TextView subtitle;
    /**
     * A MetricBar for community headers and a TopicSpaceSubsectionsBar for topic headers.
     */
    public final ViewGroup bar;

    public FeedHeaderViewHolder(ViewGroup viewGroup, FeedHeaderListener listener) {
        // The layout is inflated with the parent for layout parameters but not attached, as the
        // false argument requests.
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_header_community, viewGroup, false));
        this.type = (byte) 0;
        View view = this.itemView;
        this.listener = listener;
        View backgroundView = view.findViewById(R.id.feed_header_community_background_image);
        this.imageOrHandler = (FLMediaView) backgroundView;
        View titleView = view.findViewById(R.id.feed_header_community_title);
        this.title = (TextView) titleView;
        View subtitleView = view.findViewById(R.id.feed_header_community_subtitle);
        this.subtitle = (TextView) subtitleView;
        View metricBarView = view.findViewById(R.id.feed_header_community_metric_bar);
        this.bar = (MetricBar) metricBarView;
        Context context = view.getContext();
        ((MetricBar) this.bar).setSelectedTextColor(context.getColor(R.color.white));
        Context viewContext = view.getContext();
        ((MetricBar) this.bar).setUnselectedTextColor(viewContext.getColor(R.color.white));
        ((MetricBar) this.bar).setOnMetricClickListener((kotlin.jvm.functions.Function1) new CallbackDispatcher3(this, (byte) 23));
    }

    @Override
    public final void bind(HeaderRow feedHeaderItem, Section sectionState) {
        switch (this.type) {
            case 0: {
                FLMediaView image = (FLMediaView) this.imageOrHandler;
                String imageUrl = sectionState.toc.getImageUrl();
                // With no image URL the media view is reset rather than left showing whatever it
                // held before.
                if (imageUrl != null) {
                    Context context = this.itemView.getContext();
                    ImageRequestBuilder request = ImageLoader.with(context);
                    // The section's URL is set as the request's fallback URL before loading into
                    // the view.
                    request.fallbackUrl = imageUrl;
                    request.into(image);
                } else {
                    image.reset();
                }
                this.title.setText(sectionState.getTitleForDisplay());
                String authorDescription = sectionState.getMeta().getAuthorDescription();
                // The author description, which may be null, is passed to setTextOrHide for the
                // subtitle view.
                ToastUtils.setTextOrHide(this.subtitle, authorDescription);
                // Remote-id updates are mapped and filtered, then delivered on the main thread to
                // an observer built with this holder and byte 17; errors go to the shared ON_ERROR
                // action.
                Observable<List<Metric>> observable = sectionState.observeRemoteIds().map(groups -> {
                    // The metrics of every sidebar group that has some, in order.
                    List<Metric> metrics = new ArrayList<>();
                    for (Object group : (List<?>) groups) {
                        if (((SidebarGroup) group).metrics != null) metrics.addAll(((SidebarGroup) group).metrics);
                    }
                    return metrics;
                }).filter(metrics -> !((List<?>) metrics).isEmpty()).observeOn(AndroidSchedulers.mainThread());
                Consumer<List<Metric>> observer = metrics -> ((MetricBar) this.bar).setMetrics(metrics, type -> true);
                Consumer<Throwable> errorAction = RxActions.ON_ERROR;
                RxActions emptyAction = RxActions.EMPTY;
                DeviceUtils.track(observable.subscribe(observer, errorAction, emptyAction));
                return;
            }
            default: {
                TopicSpaceSubsectionsBar topicSpaceSubsectionsBar = (TopicSpaceSubsectionsBar) this.bar;
                FeedHeaderTopicItem feedHeaderTopicItem = (FeedHeaderTopicItem) feedHeaderItem;
                List list = feedHeaderTopicItem.items;
                // A null or empty item list hides the subsection bar; otherwise the bar shows the
                // list with the section's remote id, the tagged handler and a binder that forwards
                // a subsection click to listener.onClickSubsection.
                if (list != null && !list.isEmpty()) {
                    topicSpaceSubsectionsBar.setSubsectionBarVisible(true);
                    topicSpaceSubsectionsBar.setSubsections(list, sectionState.toc.getRemoteid(), (TaggedActionHandler) this.imageOrHandler,
                            new ItemBinder(1, this.listener, FeedHeaderListener.class, "onClickSubsection",
                            "onClickSubsection(Lcom/flipboard/data/models/ValidSectionLink;)V", 0, (byte) 6));
                } else {
                    topicSpaceSubsectionsBar.setSubsectionBarVisible(false);
                }
                Section sectionState2 = sectionState;
                // The item's own topic, when present, takes precedence over the bound section for
                // both the title and the item updates.
                Section sectionState3 = feedHeaderTopicItem.topic;
                if (sectionState3 != null) {
                    sectionState2 = sectionState3;
                }
                String titleForDisplay = sectionState2.getTitleForDisplay();
                // A null display title clears the text; otherwise formatTitle is applied before
                // setting it.
                this.title.setText(titleForDisplay != null ? ResultUtils.formatTitle(titleForDisplay) : null);
                // Item updates pass a filter holding this holder (byte 14) and reach a callback
                // with byte 12 on the main thread.
                Observable itemsObservable = sectionState2.observeItems().map(new MultiRoleHolder(this, (byte) 14)::apply).observeOn(AndroidSchedulers.mainThread());
                MultiRoleCallback multiRoleCallback = new MultiRoleCallback(this, (byte) 12);
                Consumer<Throwable> errorAction2 = RxActions.ON_ERROR;
                RxActions emptyAction2 = RxActions.EMPTY;
                Observable navigateToFollowAction = itemsObservable.doOnNext(multiRoleCallback).doOnError(errorAction2).doOnComplete(emptyAction2);
                View view = this.itemView;
                // This subscription is bound to itemView through ViewDisposables, with a
                // ErrorReportingObserver attached, instead of being tracked as in the community branch.
                ViewLifecycle.bindToView(navigateToFollowAction, view).subscribeWith(new ErrorReportingObserver((byte) 0));
                return;
            }
        }
    }

    /**
     * In the topic layout the tagged handler fills imageOrHandler, and no click listener is set on
     * the bar here.
     */
    public FeedHeaderViewHolder(ViewGroup viewGroup, TaggedActionHandler taggedActionHandler, FeedHeaderListener listener) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_header_topic, viewGroup, false));
        this.type = (byte) 1;
        View view = this.itemView;
        this.imageOrHandler = taggedActionHandler;
        this.listener = listener;
        View findViewById = view.findViewById(R.id.feed_header_topic_title);
        this.title = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.feed_header_topic_followers_count);
        // For topic headers the subtitle field is the followers-count view.
        this.subtitle = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.feed_header_topic_subsections_bar);
        this.bar = (TopicSpaceSubsectionsBar) findViewById3;
    }
}
