/*
 * App code of SectionFilterConsumer left out of the build: kind 0, which nothing in the tree constructs; RawValue exists
 * nowhere. Moved verbatim.
 */
package unnamed;

final class SectionFilterConsumerUnreachableKinds {
    static void accept(byte mode, ValueRef target, Object input) {
        switch (mode) {
            case 0:
                RawValue parsed = (RawValue) input;
                // getClass throws NullPointerException when input is null, before target is
                // touched.
                parsed.getClass();
                target.setValue(parsed.value);
                return;
        }
    }
}
