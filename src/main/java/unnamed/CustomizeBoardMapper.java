/*
 * Turns a customize-board response into an Observable over its topic groups. It also acts as a
 * consumer that republishes a result as a ResultEvent, but only when the last response it mapped
 * had exactly one group. The FeedbackResponse is shared state between apply and accept, so apply
 * must run before accept for the flag to describe the current response.
 */
package unnamed;

import flipboard.model.flapresponse.CustomizeBoardResponse;
import flipboard.model.flapresponse.TopicGroup;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Objects;

public final class CustomizeBoardMapper implements Sink, ThrowingConsumer {
    public final FeedbackResponse feedback;

    public CustomizeBoardMapper(FeedbackResponse feedback) {
        this.feedback = feedback;
    }

    @Override
    public void accept(Object obj) {
        ResultHolder2 resultHolder2 = (ResultHolder2) obj;
        resultHolder2.getClass();
        // singleGroup holds whatever apply last stored. With zero groups or two or more groups,
        // nothing is published.
        if (this.feedback.singleGroup) {
            EventBus adSubject = ResultEventHub.adSubject;
            ResultEvent resultEvent = new ResultEvent(resultHolder2);
            adSubject.getClass();
            adSubject.subject.onNext(resultEvent);
        }
    }

    @Override
    public Object apply(Object obj) {
        CustomizeBoardResponse customizeBoardResponse = (CustomizeBoardResponse) obj;
        customizeBoardResponse.getClass();
        // The flag is recorded before the groups are handed on. A response with one group sets it
        // to true, and a response with three groups sets it to false.
        boolean z = customizeBoardResponse.getGroups().size() == 1;
        this.feedback.singleGroup = z;
        List<TopicGroup> groups = customizeBoardResponse.getGroups();
        Objects.requireNonNull(groups, "source is null");
        return Observable.fromIterable(groups);
    }
}
