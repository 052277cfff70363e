/*
 * Keeps a chain of text snapshots, newest first. Each MultiRoleAdapter3 node holds a snapshot in
 * delegate and the next older node in target. append ignores a snapshot equal to the head, swaps
 * the head's snapshot in place when only the text matches, and otherwise pushes a new head. Each
 * push adds the text's length to totalLength and cuts the oldest node once the total passes
 * 100000.
 */
package unnamed;

public final class TrimmingTextBuffer {
    public MultiRoleAdapter3 head;
    public MultiRoleAdapter3 tail;
    public int totalLength;
    public Long lastKey;
    public boolean dirty;

    public final void append(TextSnapshot text) {
        // dirty is cleared on every call, even when the snapshot is ignored.
        this.dirty = false;
        MultiRoleAdapter3 head = this.head;
        if (!GsonHelper.equalsNullable(text, head == null ? null : (TextSnapshot) head.delegate)) {
            String newText = text.content.text;
            MultiRoleAdapter3 currentHead = this.head;
            String headText = null;
            if (currentHead != null) {
                TextSnapshot headRange = (TextSnapshot) currentHead.delegate;
                if (headRange != null) {
                    headText = headRange.content.text;
                }
            }

            boolean same = GsonHelper.equalsNullable(newText, headText);
            MultiRoleAdapter3 h = this.head;
            if (same) {
                // With no head, same holds only for null text, and then nothing is stored.
                if (h != null) {
                    h.delegate = text;
                    return;
                }
            } else {
                this.head = new MultiRoleAdapter3(h, text, (byte) 13);
                // A new head invalidates tail.
                this.tail = null;
                int oldLength = this.totalLength;
                this.totalLength = text.content.text.length() + oldLength;
                // Too much text stored: drop the oldest entry of the chain
                if (totalLength > 100000) {
                    MultiRoleAdapter3 entry = this.head;
                    // Trimming needs at least two nodes, so the head itself is never dropped.
                    if ((entry == null ? null : (MultiRoleAdapter3) entry.target) != null) {
                        while (true) {
                            MultiRoleAdapter3 next;
                            MultiRoleAdapter3 nextNext;
                            if (entry != null && (next = (MultiRoleAdapter3) entry.target) != null) {
                                nextNext = (MultiRoleAdapter3) next.target;
                            } else {
                                nextNext = null;
                            }

                            if (nextNext == null) {
                                break;
                            }

                            entry = (MultiRoleAdapter3) entry.target;
                        }

                        if (entry != null) {
                            entry.target = null;
                        }
                    }
                }
            }
        }
    }
}
