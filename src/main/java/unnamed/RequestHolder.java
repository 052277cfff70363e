/*
 * Kind 1: the account's content changed (mutes), so SectionViewAdapter redraws its pages.
 * Callbacks of the video player: kind 18, each progress tick redraws the controls' progress; kind 17,
 * TrackedVideoView's buffering callback, whose target is the VideoActivity it reports full buffering to.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

public final class RequestHolder implements Consumer<Object> {
    public final Object target;
    public final byte kind;

    public RequestHolder(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object tick) {
        if (kind == 1) {
            ((SectionViewAdapter) target).dataSetObservable.notifyChanged();
        } else if (kind == 18) {
            ((VideoControllerView) target).updateProgress();
        }
    }
}
