/*
 * Collects vector paths into a stack of nested groups and turns them into one finished result. The
 * constructor fixes the size, viewport, tint and mirroring settings, and puts a root group at the
 * bottom of the stack, where it stays. addPath appends to whichever group is current. build closes
 * any groups still open into their parents and then wraps the root. Once build has run, the built
 * flag is set, and both entry points report an error if they are used again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ImageVectorBuilder {
    public final long tintColor;
    public final int tintBlendMode;
    public final boolean autoMirror;
    public final String name;
    public final float defaultWidth;
    public final float defaultHeight;
    public final float viewportWidth;
    public final float viewportHeight;
    /**
     * Holds TransformParams in nesting order with the root at index 0, so the stack is never empty
     * while building.
     */
    public final ArrayList groupStack;
    public boolean built;
    public final TransformParams root;

    // Bits of the last argument select the default name, tint color and blend mode.
    public ImageVectorBuilder(String str, float f, float f2, float f3, float f4, long j, int i, boolean z, int i2) {
        // Each flag bit overrides one argument. With bit 32 set, the passed tint j is ignored;
        // with bit 1 set, the name becomes empty; with bit 64 set, the blend mode becomes 5
        // whatever i held.
        long tint = (i2 & 32) != 0 ? ColorConstants.DEFAULT : j;
        String vectorName = (i2 & 1) != 0 ? "" : str;
        int blendMode = (i2 & 64) != 0 ? 5 : i;
        this.name = vectorName;
        this.defaultWidth = f;
        this.defaultHeight = f2;
        this.viewportWidth = f3;
        this.viewportHeight = f4;
        this.tintColor = tint;
        this.tintBlendMode = blendMode;
        this.autoMirror = z;
        this.groupStack = new ArrayList();
        // The same root instance is kept in the root field and pushed onto the stack, so build can
        // still read it after every other group has been popped.
        TransformParams rootGroup = new TransformParams(null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, 1023);
        this.root = rootGroup;
        this.groupStack.add(rootGroup);
    }

    /**
     * Adds a node built from the given path list and fill to the group picked from the end of
     * groupStack; every other node setting is a fixed constant.
     */
    public static void addPath(ImageVectorBuilder imageVectorBuilder, ArrayList arrayList, PathFill fill) {
        if (imageVectorBuilder.built) {
            StateChecks.reportError("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
        }
        ((TransformParams) DeviceUtils.elementFromEnd(1, imageVectorBuilder.groupStack)).cache.add(new VectorPathNode("", arrayList, 0, fill, 1.0f, null, 1.0f, 1.0f, 0, 2, 1.0f, 0.0f, 1.0f, 0.0f));
    }

    public final TextStyle build() {
        if (this.built) {
            StateChecks.reportError("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
        }
        // Pops every group above the root, innermost first. With a stack of [root, A, B], B
        // becomes a VectorGroupNode in A's children, then A becomes one in root's children, and
        // the loop stops at size 1, so callers may leave groups open.
        while (this.groupStack.size() > 1) {
            if (this.built) {
                StateChecks.reportError("ImageVector.Builder is single use, create a new instance to create a new ImageVector");
            }
            // The group is removed before the new end of the stack is read, so its node lands in
            // its parent and never in itself.
            TransformParams transformParams = (TransformParams) this.groupStack.remove(this.groupStack.size() - 1);
            ArrayList arrayList = ((TransformParams) DeviceUtils.elementFromEnd(1, this.groupStack)).cache;
            String str = transformParams.tag;
            float f = transformParams.translationX;
            float f2 = transformParams.translationY;
            float f3 = transformParams.rotation;
            float f4 = transformParams.scaleX;
            float f5 = transformParams.scaleY;
            float f6 = transformParams.pivotX;
            float f7 = transformParams.pivotY;
            List list = transformParams.items;
            ArrayList arrayList2 = transformParams.cache;
            arrayList.add(new VectorGroupNode(str, f, f2, f3, f4, f5, f6, f7, list, arrayList2));
        }
        int counter = TextStyle.instanceCounter;
        TransformParams rootGroup = this.root;
        String str2 = rootGroup.tag;
        float f8 = rootGroup.translationX;
        float f9 = rootGroup.translationY;
        float f10 = rootGroup.rotation;
        float f11 = rootGroup.scaleX;
        float f12 = rootGroup.scaleY;
        float f13 = rootGroup.pivotX;
        float f14 = rootGroup.pivotY;
        List list2 = rootGroup.items;
        ArrayList arrayList3 = rootGroup.cache;
        // The root is converted last, after all its descendants have been folded into its cache
        // list.
        VectorGroupNode rootNode = new VectorGroupNode(str2, f8, f9, f10, f11, f12, f13, f14, list2, arrayList3);
        int i = this.tintBlendMode;
        boolean z = this.autoMirror;
        String name = this.name;
        float defaultWidth = this.defaultWidth;
        float defaultHeight = this.defaultHeight;
        float viewportWidth = this.viewportWidth;
        float viewportHeight = this.viewportHeight;
        long j = this.tintColor;
        TextStyle textStyle = new TextStyle(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, rootNode, j, i, z);
        // Set only after the result exists; from here on, any addPath or build call reports the
        // single-use error.
        this.built = true;
        return textStyle;
    }
}
