/*
 * Consumer of a typeface result whose kind byte decides what target is. For kind 0 it is a
 * receiver that gets the result directly; otherwise it is a string key whose queued callbacks all
 * get the result.
 */
package unnamed;

import androidx.core.util.Consumer;

import java.util.ArrayList;

public final class TypefaceResultCallback implements Consumer {

    public final Object target;
    public final byte kind;

    public TypefaceResultCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        TypefaceResult typefaceResult = (TypefaceResult) o;
        byte kind = this.kind;
        if (kind == 0) {
            if (typefaceResult == null) {
                // The receiver never gets null; a result built from -3 is delivered in its place.
                typefaceResult = new TypefaceResult(-3);
            }
            ((TypefaceResultReceiver) this.target).deliver(typefaceResult);
            return;
        }
        final Object result = typefaceResult;
        ArrayList arrayList;
        synchronized (FontRequestQueue.lock) {
            ReplyMap pendingReplies = FontRequestQueue.pendingReplies;
            arrayList = (ArrayList) pendingReplies.get((String) this.target);
            if (arrayList == null) return;
            // The list is removed while the lock is held, so a later result for the same key finds
            // nothing and returns early, and each queued callback runs only once.
            pendingReplies.remove((String) this.target);
        }
        // The waiting callbacks are notified outside the lock.
        int i = 0;
        while (i < arrayList.size()) {
            ((Consumer) arrayList.get(i)).accept(result);
            i++;
        }
    }
}
