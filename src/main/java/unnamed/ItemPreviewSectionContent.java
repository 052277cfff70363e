/*
 * Keeps every argument of an ItemPreviewSection call so the composable can be called again with
 * the same inputs through Function2. invoke takes the composer as its first argument and ignores
 * the second. It forwards the stored values with changed flags worked out again from the stored
 * flags.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import java.util.List;

public final class ItemPreviewSectionContent implements Function2 {
    public final List tags;
    public final PreviewItem item;
    public final String title;
    public final TextRange range;
    public final ActionHandler3 onAction;
    public final String subtitle;
    public final String footer;
    public final ActionHandler3 onClick;
    public final Action onLongClick;
    public final ItemStyle style;
    public final int flags;

    public ItemPreviewSectionContent(
            PreviewItem previewItem, String title, String subtitle, String footer,
            List tags, ActionHandler3 onClick, Action onLongClick, TextRange range,
            ItemStyle style, ActionHandler3 onAction, int flags
    ) {
        this.item = previewItem;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
        this.tags = tags;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.range = range;
        this.style = style;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object receiver, Object changed) {
        Composer composer = (Composer) receiver;

        // Sets bit 0 before updateChangedFlags processes the value; for example, flags 6 becomes
        // 7.
        int updatedFlags = this.flags | 1;

        ComposeSupport.ItemPreviewSection(
                this.item, this.title, this.subtitle,
                this.footer, this.tags, this.onClick, this.onLongClick,
                this.range, this.style, this.onAction,
                composer, RecomposeScopeImplKt.updateChangedFlags(updatedFlags)
        );

        return Unit.INSTANCE;
    }
}
