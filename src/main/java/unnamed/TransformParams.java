/*
 * Immutable set of a tag, 2D transform values and an item list. The constructor swaps in defaults
 * for the arguments flagged in a bit mask, and every instance gets its own new empty ArrayList as
 * cache.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TransformParams {
    public final ArrayList cache;
    public final List items;
    public final float pivotX;
    public final float pivotY;
    public final float rotation;
    public final float scaleX;
    public final float scaleY;
    public final String tag;
    public final float translationX;
    public final float translationY;

    // Each set bit of i makes the matching argument take its default value.
    public TransformParams(String str, float f, float f2, float f3, float f4, float f5, float f6, float f7, List list, int i) {
        String str2;
        float f8;
        float f9;
        float f10;
        float f11;
        float f12;
        float f13;
        float f14;
        List list2;
        // Bits follow argument order: 1 tag, 2 translationX, 4 translationY, 8 rotation, 16
        // scaleX, 32 scaleY, 64 pivotX, 128 pivotY, 256 items. Translations, rotation and pivots
        // default to 0 and both scales to 1, so with every bit set the result is the identity
        // transform. Example: i = 48 (16 + 32) keeps every passed value except scaleX and scaleY,
        // which become 1.0.
        if ((i & 1) != 0) {
            str2 = "";
        } else {
            str2 = str;
        }
        if ((i & 2) != 0) {
            f8 = 0.0f;
        } else {
            f8 = f;
        }
        if ((i & 4) != 0) {
            f9 = 0.0f;
        } else {
            f9 = f2;
        }
        if ((i & 8) != 0) {
            f10 = 0.0f;
        } else {
            f10 = f3;
        }
        if ((i & 16) != 0) {
            f11 = 1.0f;
        } else {
            f11 = f4;
        }
        if ((i & 32) != 0) {
            f12 = 1.0f;
        } else {
            f12 = f5;
        }
        if ((i & 64) != 0) {
            f13 = 0.0f;
        } else {
            f13 = f6;
        }
        if ((i & 128) != 0) {
            f14 = 0.0f;
        } else {
            f14 = f7;
        }
        if ((i & 256) != 0) {
            int defaultValue = ItemDefaults.value;
            list2 = sy2.a;
        } else {
            list2 = list;
        }
        // cache never comes from an argument, so whatever i is, two instances never share this
        // list.
        ArrayList arrayList = new ArrayList();
        this.tag = str2;
        this.translationX = f8;
        this.translationY = f9;
        this.rotation = f10;
        this.scaleX = f11;
        this.scaleY = f12;
        this.pivotX = f13;
        this.pivotY = f14;
        this.items = list2;
        this.cache = arrayList;
    }
}
