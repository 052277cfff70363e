/*
 * Opens the section of the second (kind 0) or third (kind 1) brick of a triple-brick row.
 */
package unnamed;

import android.view.View;

import flipboard.model.TripleBrick;

public final class TripleBrickClickListener implements View.OnClickListener {
    public final ContentDrawerAdapter adapter;
    public final TripleBrick brick;
    public final byte kind;

    public TripleBrickClickListener(ContentDrawerAdapter adapter, TripleBrick brick, byte kind) {
        this.adapter = adapter;
        this.brick = brick;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        adapter.openContentGuide(adapter.context, (kind == 0 ? brick.secondColumn : brick.thirdColumn).section);
    }
}
