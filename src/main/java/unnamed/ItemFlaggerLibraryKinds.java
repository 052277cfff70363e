/*
 * Library code that the original build merged into ItemFlagger: Guava's Splitter strategy (the
 * Result role, which wraps the splitter and the text into a SplitterIterator). Left out of the build
 * because it needs Guava's internals; nothing in the app splits text through it. The member stands
 * here verbatim, as it stood in the class.
 */
package unnamed;

import java.util.Iterator;

public final class ItemFlaggerLibraryKinds implements Result {
    @Override // unnamed.Result
    public Iterator iterator(Splitter splitter, CharSequence charSequence) {
        return new SplitterIterator(this, splitter, charSequence, (byte) 1);
    }
}
