/*
 * The byte `kind` chooses one of several roles, and the other fields change meaning with it. Kind
 * 4 splits text: `create` picks a single-character matcher or a multi-character one from the
 * separator, and `splitToList` drains the strategy's iterator. Kinds 0 and 3 schedule sheet
 * offsets: `scheduleOffset` records the offset and posts the stored runnable once on the sheet's
 * view. Kinds 1 and 2 hold a Slot array or a gesture detector.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class TextSplitter {
    public byte kind;
    public final Object payload;
    /**
     * In the sheet roles, true once a runnable has been posted and not yet reset. In the splitter
     * role, it holds the boolean passed to the constructor.
     */
    public boolean flag;
    /**
     * The latest requested sheet offset in the sheet roles. The limit in the splitter role, which
     * defaults to Integer.MAX_VALUE.
     */
    public int pendingOffset;
    public Object behavior;

    public static TextSplitter create(String str) {
        // An empty separator is rejected before any matcher is built.
        CollectionUtils.require("The separator may not be the empty string.", str.length() != 0);
        if (str.length() == 1) {
            char charAt = str.charAt(0);
            SingleCharFilter matcher = new SingleCharFilter(charAt, (byte) 0);
            return new TextSplitter(new MultiRoleCallback(matcher, (byte) 5));
        }
        return new TextSplitter(new ItemFlagger(str));
    }

    /**
     * Kind 0 is handled as a bottom sheet and every other kind as a side sheet, so this only suits
     * instances built from one of those behaviours. Nothing is recorded while the sheet's view
     * reference is missing or cleared.
     */
    public void scheduleOffset(int i) {
        byte b = this.kind;
        Object obj = this.payload;
        switch (b) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.behavior;
                Reference reference = bottomSheetBehavior.viewRef;
                if (reference == null || reference.get() == null) {
                    return;
                }
                this.pendingOffset = i;
                // While a post is outstanding, repeat calls only overwrite `pendingOffset`, so the
                // posted runnable sees the newest value.
                if (this.flag) {
                    return;
                }
                ((View) bottomSheetBehavior.viewRef.get()).postOnAnimation((DispatchTask4) obj);
                this.flag = true;
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.behavior;
                Reference reference2 = sideSheetBehavior.viewRef;
                if (reference2 == null || reference2.get() == null) {
                    return;
                }
                this.pendingOffset = i;
                if (this.flag) {
                    return;
                }
                ((View) sideSheetBehavior.viewRef.get()).postOnAnimation((DeferredActionRunnable) obj);
                this.flag = true;
                return;
        }
    }

    /**
     * A null input fails at `getClass` before any iteration. The collected pieces come back as an
     * unmodifiable list.
     */
    public List splitToList(CharSequence charSequence) {
        charSequence.getClass();
        Iterator iterator = ((SplitStrategy) this.behavior).iterator(this, charSequence);
        ArrayList arrayList = new ArrayList();
        while (true) {
            SplitterIterator splitterIterator = (SplitterIterator) iterator;
            if (!splitterIterator.hasNext()) {
                return Collections.unmodifiableList(arrayList);
            }
            arrayList.add((String) splitterIterator.next());
        }
    }

    public TextSplitter(int i) {
        this.kind = (byte) 1;
        // Creates `i` empty slots.
        this.payload = new Slot[i];
        this.flag = false;
    }

    public TextSplitter(Context context, GestureCallback gestureCallback) {
        this.kind = (byte) 2;
        this.payload = gestureCallback;
        this.pendingOffset = 0;
        this.behavior = new GestureDetector(context, new GestureListenerAdapter(this));
    }

    public TextSplitter(SideSheetBehavior sideSheetBehavior) {
        this.kind = (byte) 3;
        this.behavior = sideSheetBehavior;
        this.payload = new DeferredActionRunnable(this, (byte) 11);
    }

    public TextSplitter(BottomSheetBehavior bottomSheetBehavior) {
        this.kind = (byte) 0;
        this.behavior = bottomSheetBehavior;
        this.payload = new DispatchTask4(this, (byte) 9);
    }

    /**
     * Default splitter settings: flag off, the default character filter, and no practical limit.
     */
    public TextSplitter(SplitStrategy strategy) {
        this(strategy, false, CharFilters.DEFAULT, Integer.MAX_VALUE);
    }

    public TextSplitter(SplitStrategy strategy, boolean z, CharFilter charFilter, int i) {
        this.kind = (byte) 4;
        this.behavior = strategy;
        this.flag = z;
        this.payload = charFilter;
        this.pendingOffset = i;
    }
}
