/*
 * Saves a pager's state: the current position and the adapter's nested Parcelable. Both are
 * written after the superclass state. The Parcel constructor reads them back in that same order.
 * CREATOR builds instances through MultiParcelableCreator with selector 7.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Данный класс является расширением {@link SavedStateBase} и хранит позицию и вложенное состояние
 */
public final class PagerSavedState extends SavedStateBase {
    public int position;
    public Parcelable adapterState;
    public ClassLoader classLoader;

    public PagerSavedState(Parcel source, ClassLoader classLoader) {
        super(source, classLoader);
        // A null loader falls back to this class's own loader, so readParcelable always gets a
        // non-null one.
        if (classLoader == null) {
            classLoader = getClass().getClassLoader();
        }
        // The read order must match writeToParcel: super state, then position, then adapterState.
        // Any mismatch would misread the parcel.
        this.position = source.readInt();
        this.adapterState = source.readParcelable(classLoader);
        this.classLoader = classLoader;
    }

    /**
     * This constructor leaves position at 0 and adapterState and classLoader null until the caller
     * sets them.
     */
    public PagerSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public String toString() {
        return "FragmentPager.SavedState{" + Integer.toHexString(System.identityHashCode(this))
                + " position=" + this.position + "}";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.position);
        out.writeParcelable(this.adapterState, flags);
    }

    public static final Parcelable.Creator<PagerSavedState> CREATOR = new MultiParcelableCreator((byte) 7);
}
