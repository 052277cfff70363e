/*
 * Packs a kind byte and three object slots into one Runnable, so that many unrelated jobs can be
 * posted to executors or handlers through a single class. run() switches on the kind, casts each
 * slot to the type that job expects, and performs it. The constructor leaves both the kind and the
 * slot contents to the caller, and a mismatch surfaces as a ClassCastException inside run().
 * Whatever a job throws, checked or not, leaves run() unchanged.
 */
package unnamed;

import android.content.Context;

import flipboard.app.R;
import flipboard.gui.board.HomeCarouselActivity;
import flipboard.gui.board.TopicPickerCloud;

import java.util.ArrayList;

/**
 * Instances are immutable after construction, so one task can be posted more than once, and each
 * run repeats the same job with the same slots.
 */
public final class DispatchTask2 implements Runnable {
    // Selects which task run() performs.
    public final byte kind;
    /**
     * The first slot is usually the receiver or the main argument; for some kinds it holds the
     * string argument instead, depending on the constructor used.
     */
    public final Object first;
    /**
     * The second slot's meaning depends entirely on kind; run() casts it without checking.
     */
    public final Object second;
    /**
     * The third slot is often a callback, executor or result holder that the job reports into.
     */
    public final Object third;

    /**
     * Generic constructor that stores the arguments in slot order; the caller must pick a kind
     * whose case in run() casts first, second and third to these objects' types.
     */
    public DispatchTask2(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // One try wraps every kind, so any throwable from a job reaches sneakyThrow and is
        // rethrown as-is.
        try {
            switch (this.kind) {
                case 4: {
                    BoardTopicCustomizer boardTopicCustomizer = (BoardTopicCustomizer) this.first;
                    ArrayList followingTopics = (ArrayList) this.second;
                    ArrayList partnerMagazines = (ArrayList) this.third;
                    TopicPickerCloud topicPickerCloud = boardTopicCustomizer.getTopicPicker();
                    Context activity = boardTopicCustomizer.getActivity();
                    // Both lists are copied, so later changes to the caller's lists do not alter
                    // the recommendation item.
                    RecommendationsItem model = new RecommendationsItem(activity.getString(R.string.topics_recommended_for_you), activity.getString(R.string.magazines_recommended_for_you), new ArrayList<>(followingTopics), new ArrayList<>(partnerMagazines), 12);
                    TopicListAdapter topicListAdapter = topicPickerCloud.getTopicPickerList();
                    // When the picker has no list adapter yet, the item is dropped rather than
                    // queued.
                    if (topicListAdapter != null) {
                        topicListAdapter.getItems().add(model);
                        topicListAdapter.onItemAdded(model);
                        return;
                    }
                    return;
                }
                case 23: {
                    HomeCarouselPresenter homeCarouselPresenter = (HomeCarouselPresenter) this.first;
                    HomeCarouselActivity.HomeCarouselState homeCarouselState = (HomeCarouselActivity.HomeCarouselState) this.second;
                    FlowState partnerIdState = (FlowState) this.third;
                    // The default page id comes from the FlowState's value and is used only when
                    // no route overrides it.
                    String pageId = (String) partnerIdState.value;
                    String navigateTo = homeCarouselState.getTargetRoute();
                    // The route "section" takes the state's section id as it is, even when that id
                    // is null.
                    if (GsonHelper.equalsNullable(navigateTo, "section")) {
                        pageId = homeCarouselState.getTargetSectionId();
                    } else if (GsonHelper.equalsNullable(navigateTo, "create_board")) {
                        // The route "create_board" scrolls without animation to the create-board
                        // page and loads with a null page id.
                        homeCarouselPresenter.viewPager.setCurrentItem(homeCarouselPresenter.carouselAdapter.getCreateBoardIndex(), false);
                        pageId = null;
                    } else if (pageId == null) {
                        // Any other route with no stored value falls back to the fixed
                        // cover-stories id. For example, route "feed" with a null value loads
                        // "auth/flipboard/coverstories".
                        pageId = "auth/flipboard/coverstories";
                    }
                    homeCarouselPresenter.reloadBoards(pageId, null);
                    return;
                }
                default:
                    return;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from the tasks without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown with its own type. The
        // method never returns, and its RuntimeException return type only lets callers write throw
        // before the call.
        throw (T) thrown;
    }
}
