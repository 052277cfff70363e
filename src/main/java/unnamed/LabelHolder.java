/*
 * Pairs a root PathSegment with a mutable list of string parts; the list starts with only the
 * given selector in it.
 */
package unnamed;

import java.util.ArrayList;

public final class LabelHolder {
    public final PathSegment rootSegment;
    public final ArrayList parts;

    public LabelHolder(PathSegment prefix, String selector) {
        this.rootSegment = prefix;
        ArrayList<String> arrayList = new ArrayList<>();
        this.parts = arrayList;
        arrayList.add(selector);
    }
}
