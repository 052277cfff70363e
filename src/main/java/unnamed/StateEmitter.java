package unnamed;

import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/** Publishes a video view's state changes to its subscribers. */
public final class StateEmitter {
    public final Subject<VideoStateEvent> subject = PublishSubject.<VideoStateEvent>create().toSerialized();
}
