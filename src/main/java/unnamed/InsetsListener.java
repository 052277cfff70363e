/*
 * Shrinks window insets for one of two hosts, chosen by kind: 0 means a ComposeInsetsHost, and any
 * other value means a ScrollHost. For a scroll host that is not clipped, the insets shrink by the
 * gaps between the host's edges and its first child. For the compose host, applyWindowInsets only
 * forwards to dispatchInsets. During lookahead, applyInsetsCompat derives the gaps from the root
 * node's measured offset and from how far its layout size exceeds the lookahead constraints.
 * applyInsetsCompat applies the same gaps to both values that the animation bounds carry.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class InsetsListener extends EnumBase {
    /**
     * Selects the branch in both methods; target must be of the matching type, or the cast fails.
     */
    public final byte kind;
    public final ViewGroup target;

    public InsetsListener(final ViewGroup target, byte kind) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final WindowInsetsValue applyWindowInsets(WindowInsetsValue insets, List list) {
        byte k = this.kind;
        final ViewGroup t = target;
        if (k != 0) {
            final ScrollHost viewportHost = (ScrollHost) t;
            if (!viewportHost.clipped) {
                final View child = viewportHost.getChildAt(0);
                // Each gap is clamped at zero, so a child that overflows its host never gives
                // negative insets. For example, a host 100 wide with a child from 10 to 90 gives
                // left 10 and right 10.
                final int left = Math.max(0, child.getLeft());
                final int top = Math.max(0, child.getTop());
                final int right = Math.max(0, viewportHost.getWidth() - child.getRight());
                final int bottom = Math.max(0, viewportHost.getHeight() - child.getBottom());
                // When all four gaps are zero, the incoming insets are returned as they are and no
                // new value is built.
                if ((left != 0) || (top != 0) || (right != 0) || (bottom != 0)) {
                    return insets.impl.inset(left, top, right, bottom);
                }
            }
            return insets;
        } else {
            return ((ComposeInsetsHost) t).dispatchInsets(insets);
        }
    }

    @Override
    public final MultiRoleAdapter applyInsetsCompat(InsetsAnimation animation, MultiRoleAdapter vl) {
        byte k = this.kind;
        final ViewGroup t = this.target;
        if (k != 0) {
            final ScrollHost viewportHost = (ScrollHost) t;
            if (!viewportHost.clipped) {
                final View child = viewportHost.getChildAt(0);
                final int left = Math.max(0, child.getLeft());
                final int top = Math.max(0, child.getTop());
                final int right = Math.max(0, viewportHost.getWidth() - child.getRight());
                final int bottom = Math.max(0, viewportHost.getHeight() - child.getBottom());
                if ((left != 0) || (top != 0) || (right != 0) || (bottom != 0)) {
                    final InsetsValue insets = InsetsValue.create(left, top, right, bottom);
                    final int insetLeft = insets.left;
                    final int insetTop = insets.top;
                    final int insetRight = insets.right;
                    final int insetBottom = insets.bottom;
                    // Both values carried by vl, target and delegate, are shrunk by the same four
                    // gaps, and a new adapter holds the results.
                    final InsetsValue l = WindowInsetsValue.insetBy((InsetsValue) vl.target, insetLeft, insetTop, insetRight, insetBottom);
                    final InsetsValue u = WindowInsetsValue.insetBy((InsetsValue) vl.delegate, insetLeft, insetTop, insetRight, insetBottom);
                    return new MultiRoleAdapter(l, u, (byte) 21);
                }
            }
            return vl;
        } else {
            final RootMeasureWrapper node = (RootMeasureWrapper) ((ComposeInsetsHost) t).layoutHolder.root.measureNode;
            // Only lookahead layouts are adjusted; otherwise vl is returned unchanged.
            if (node.measureScope.lookaheadEnabled) {
                final long unpacked = TypeSystemBase.unpackIntSize(node.getMeasuredSize(0L));
                // The measured offset packs x in the high 32 bits and y in the low 32 bits, and
                // each half is clamped at zero.
                final int rawLeft = (int) (unpacked >> 32);
                final int rawTop = (int) (unpacked & 0xFFFFFFFFL);
                final int left = rawLeft >= 0 ? rawLeft : 0;
                final int top = rawTop >= 0 ? rawTop : 0;
                final long requestedSize = LayoutUtils.layoutOf(node).packedSize();
                final int requestedHeight = (int) (requestedSize & 0xFFFFFFFFL);
                final long lookaheadConstraints = node.constraints;
                final int widthBits = Float.floatToRawIntBits((int) (lookaheadConstraints >> 32));
                final int heightBits = Float.floatToRawIntBits((int) (lookaheadConstraints & 0xFFFFFFFFL));
                final long unpackedLookaheadSize = TypeSystemBase.unpackIntSize(((long) widthBits << 32) | (heightBits & 0xFFFFFFFFL));
                final int requestedWidth = (int) (requestedSize >> 32);
                final int lookaheadRight = (int) (unpackedLookaheadSize >> 32);
                // The right and bottom gaps are how far the layout size exceeds the lookahead
                // size, clamped at zero; for example, a width of 400 against 380 gives a right gap
                // of 20.
                final int widthDiff = requestedWidth - lookaheadRight;
                final int right = widthDiff >= 0 ? widthDiff : 0;
                final int heightDiff = requestedHeight - (int) (unpackedLookaheadSize & 0xFFFFFFFFL);
                final int bottom = heightDiff >= 0 ? heightDiff : 0;
                if ((left != 0) || (top != 0) || (right != 0) || (bottom != 0)) {
                    final InsetsValue l = InsetsUtil.inset((InsetsValue) vl.target, left, top, right, bottom);
                    final InsetsValue u = InsetsUtil.inset((InsetsValue) vl.delegate, left, top, right, bottom);
                    return new MultiRoleAdapter(l, u, (byte) 21);
                }
            }
            return vl;
        }
    }
}
