/*
 * A row that shows a section link; a tap opens the linked section from the row's screen (MultiActionCallback kind 16).
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import flipboard.activities.FlipboardActivity;

public final class SectionLinkHolder extends RecyclerView.ViewHolder {
    public final FlipboardActivity sectionContext;

    public SectionLinkHolder(View itemView, FlipboardActivity sectionContext) {
        super(itemView);
        this.sectionContext = sectionContext;
    }
}
