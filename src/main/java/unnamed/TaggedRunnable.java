/*
 * Work SectionViewAdapter posts for a page it has just removed. Kind 5: the page's item views are
 * recycled (FeedItemView.onRecycled), so players and ads they hold let go.
 */
package unnamed;

public final class TaggedRunnable implements Runnable {
    public final Object owner;
    public final Object target;
    public final byte kind;

    public TaggedRunnable(Object owner, Object target, byte kind) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            for (FeedItemView itemView : ((SectionPageView) target).itemViews) {
                itemView.onRecycled();
            }
        }
    }
}
