/*
 * Declares one shared constant, INVISIBLE_FAKE, named invisible_fake with option false, through
 * EnumBase.
 */
package unnamed;

public final class InvisibleFakeTab extends EnumBase {
    public static final InvisibleFakeTab INVISIBLE_FAKE = new InvisibleFakeTab("invisible_fake", false);

    public InvisibleFakeTab(String name, boolean option) {
        super(name, option);
    }
}
