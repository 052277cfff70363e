package unnamed;

import android.view.View;

import flipboard.app.R;

/** The embedded item of a status row: a tap on its image opens it. */
public final class EmbedBinder {
    public final SectionItemActions actions;
    public final View imageView;

    public EmbedBinder(View view, SectionItemActions actions) {
        this.actions = actions;
        this.imageView = view.findViewById(R.id.package_item_status_embedded_image);
    }

    /** A null item (a status without an embed) leaves the image without a tap; a row without an embedded image has nothing to bind. */
    public void bind(ValidItem item) {
        if (imageView != null) {
            imageView.setOnClickListener(item == null ? null : v -> actions.onItemClick(item, v, "layout"));
        }
    }
}
