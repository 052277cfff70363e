/*
 * Positions the measured parts of a text-field row through a Placer. Leading and trailing items
 * are centred vertically at the row's two edges, and label, text and placeholder start just right
 * of the leading item. With a label, the label slides by state.progress from a resting top toward
 * a target derived from its baseline, and text sits below the label area. Without a label, text
 * and placeholder are centred when single-line, or dropped by the scaled top padding otherwise.
 */
package unnamed;

import kotlin.Unit;

public final class ViewRowLayouter implements ActionHandler3 {
    public final PlacedItem label;
    public final int labelBaseline;
    public final int labelBaselineOffset;
    public final int width;
    public final int height;
    public final PlacedItem text;
    public final PlacedItem placeholder;
    public final PlacedItem leading;
    public final PlacedItem trailing;
    public final FieldLayoutState state;
    public final int topPadding;
    public final int labelHeight;
    public final DensityHolder density;

    public ViewRowLayouter(PlacedItem label, int labelBaseline, int labelBaselineOffset, int width, int height, PlacedItem text, PlacedItem placeholder, PlacedItem leading, PlacedItem trailing, FieldLayoutState state, int topPadding, int labelHeight, DensityHolder density) {
        this.label = label;
        this.labelBaseline = labelBaseline;
        this.labelBaselineOffset = labelBaselineOffset;
        this.width = width;
        this.height = height;
        this.text = text;
        this.placeholder = placeholder;
        this.leading = leading;
        this.trailing = trailing;
        this.state = state;
        this.topPadding = topPadding;
        this.labelHeight = labelHeight;
        this.density = density;
    }

    /**
     * All sizes were captured by the constructor, so this call only places items on the given
     * Placer and returns Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        FieldLayoutState state = this.state;
        boolean singleLine = state.singleLine;
        Placer placer = (Placer) obj;
        PlacedItem label = this.label;
        int width = this.width;
        int height = this.height;
        PlacedItem text = this.text;
        PlacedItem placeholder = this.placeholder;
        PlacedItem leading = this.leading;
        PlacedItem trailing = this.trailing;
        ScreenDensity density = this.density;
        int zero = 0;
        if (label != null) {
            // Target top for the floating label, clamped at 0. For example, baseline 12 with
            // offset 20 gives -8, which becomes 0.
            int labelTarget = this.labelBaseline - labelBaselineOffset;
            if (labelTarget < 0) {
                labelTarget = 0;
            }
            int textTop = topPadding + labelHeight;
            float progress = state.progress;
            float scale = density.getDensity();
            if (leading != null) {
                // Vertical centring: a 56-high row and a 24-high item give round(32 / 2) = 16.
                Placer.place(placer, leading, 0, Math.round((height - leading.height) / 2.0F * 1.0F));
            }
            if (trailing != null) {
                Placer.place(placer, trailing, width - trailing.width, Math.round((height - trailing.height) / 2.0F * 1.0F));
            }
            int labelStart;
            if (singleLine) {
                labelStart = Math.round((height - label.height) / 2.0F * 1.0F);
            } else {
                // The multi-line resting top is 16 density units in pixels, for example 32 at
                // density 2.
                labelStart = ToastUtils.roundToInt(16.0F * scale);
            }
            // Move the label from its resting position towards its target as the progress advances
            int labelTop = labelStart - ToastUtils.roundToInt((labelStart - labelTarget) * progress);
            Placer.place(placer, label, leading != null ? leading.width : 0, labelTop);
            // Text and placeholder share one top, padding plus label height, whatever the
            // progress.
            Placer.place(placer, text, leading != null ? leading.width : 0, textTop);
            if (placeholder != null) {
                Placer.place(placer, placeholder, leading != null ? leading.width : zero, textTop);
            }
        } else {
            float scale = density.getDensity();
            // Density-scaled top padding, used only for multi-line rows.
            int paddingTop = ToastUtils.roundToInt(state.padding.top * scale);
            if (leading != null) {
                Placer.place(placer, leading, 0, Math.round((height - leading.height) / 2.0F * 1.0F));
            }
            if (trailing != null) {
                Placer.place(placer, trailing, width - trailing.width, Math.round((height - trailing.height) / 2.0F * 1.0F));
            }
            int textTop = singleLine ? Math.round((height - text.height) / 2.0F * 1.0F) : paddingTop;
            Placer.place(placer, text, leading != null ? leading.width : 0, textTop);
            if (placeholder != null) {
                int placeholderTop = singleLine ? Math.round((height - placeholder.height) / 2.0F * 1.0F) : paddingTop;
                Placer.place(placer, placeholder, leading != null ? leading.width : zero, placeholderTop);
            }
        }
        return Unit.INSTANCE;
    }
}
