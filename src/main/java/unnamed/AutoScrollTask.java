/*
 * Repeating timer task that scrolls a list while a dragged row is held past its top (kind 0) or
 * bottom (kind 1) edge; each run posts one scroll step to the list's thread.
 */
package unnamed;

import java.util.TimerTask;

import flipboard.gui.EditableListView;

public final class AutoScrollTask extends TimerTask {
    public final EditableListView listView;
    public final byte kind;

    public AutoScrollTask(EditableListView listView, byte kind) {
        this.listView = listView;
        this.kind = kind;
    }

    @Override
    public void run() {
        listView.post(new DispatchTask4(this, kind == 0 ? (byte) 20 : (byte) 21));
    }
}
