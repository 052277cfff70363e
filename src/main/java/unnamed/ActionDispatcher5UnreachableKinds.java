/*
 * Kind 11 of ActionDispatcher5 (a tap on a reply's mention spans) and its constructor: nothing in
 * the tree builds it, and its span classes (MentionAnnotation, RangeChecker) exist nowhere. Left out
 * of the build; the constructor and case body stand here verbatim.
 */
package unnamed;

import com.flipboard.data.models.Mention;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

final class ActionDispatcher5UnreachableKinds {
    final byte kind;
    final Object first;
    final Object second;
    final Object third;
    final Object fourth;

    /**
     * Fixed to kind 11. The filter goes into third and the first handler into second, which
     * matches the casts in case 11.
     */
    ActionDispatcher5UnreachableKinds(AnnotatedString annotatedString, ReplyInput replyInput, ActionHandler3 actionHandler3, ActionHandler3 actionHandler32) {
        this.kind = (byte) 11;
        this.first = annotatedString;
        this.third = replyInput;
        this.second = actionHandler3;
        this.fourth = actionHandler32;
    }

    Object kind11(Object obj) {
        switch (this.kind) {
            case 11:
                AnnotatedString annotatedString = (AnnotatedString) first;
                ReplyInput replyInput = (ReplyInput) third;
                ActionHandler3 actionHandler33 = (ActionHandler3) second;
                ActionHandler3 actionHandler34 = (ActionHandler3) fourth;
                Integer integer = (Integer) obj;
                int intValue = integer;
                // The argument is a text offset; the mention candidates come from the comment
                // filter.
                Iterable list = CollectionsKt.toList(replyInput.items);
                actionHandler33.getClass();
                List list2 = annotatedString.spans;
                List arrayList4;
                if (list2 != null) {
                    ArrayList arrayList5 = new ArrayList(list2.size());
                    arrayList4 = arrayList5;
                    int size = list2.size();
                    for (int i7 = 0; i7 < size; i7++) {
                        TaggedRange taggedRange = (TaggedRange) list2.get(i7);
                        Object obj2 = taggedRange.item;
                        int i8 = taggedRange.end;
                        int i9 = taggedRange.start;
                        // Keeps only mention annotations whose range overlaps the zero-width range
                        // at the offset. Each is rebuilt with the annotation's value as its item
                        // and the original tag.
                        if ((obj2 instanceof MentionAnnotation) && RangeChecker.overlaps(intValue, intValue, i9, i8)) {
                            Object obj3 = taggedRange.item;
                            obj3.getClass();
                            arrayList5.add(new TaggedRange(i9, i8, ((MentionAnnotation) obj3).value, taggedRange.tag));
                        }
                    }
                } else {
                    // Null spans are treated as no matches.
                    arrayList4 = EmptyListImpl.INSTANCE;
                }
                TaggedRange taggedRange2 = (TaggedRange) CollectionsKt.firstOrNull(arrayList4);
                // Only the first match counts, and only if its tag is "mention". Its item is then
                // the handle to look up.
                if (taggedRange2 != null && GsonHelper.equalsNullable(taggedRange2.tag, "mention")) {
                    String str3 = (String) taggedRange2.item;
                    Object found = null;
                    // Linear search for the first mention whose handle equals that string; later
                    // duplicates are ignored.
                    for (Object next3 : list) {
                        if (GsonHelper.equalsNullable(((Mention) next3).handle, str3)) {
                            found = next3;
                            break;
                        }
                    }
                    Mention mention = (Mention) found;
                    if (mention != null) {
                        // A found mention goes to the first handler, and the fallback handler is
                        // not called.
                        actionHandler33.invoke(mention);
                        break;
                    }
                }
                // Otherwise the original offset goes to the fallback handler if one was given. A
                // null fallback means the tap does nothing.
                if (actionHandler34 != null) {
                    actionHandler34.invoke(integer);
                    break;
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
