/*
 * Bundles an activity, an optional section state, a name and a flag for an action. The primary
 * constructor rejects a null activity or name and does not store its last boolean. The other two
 * constructors fill in defaults.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;

public final class ActionRequest {
    public final FlipboardActivity activity;
    public final Section section;
    public final String name;
    public final boolean flag;

    public ActionRequest(FlipboardActivity flipboardActivity, Section sectionState, String str, boolean z) {
        this(flipboardActivity, sectionState, str, z, false);
    }

    public ActionRequest(FlipboardActivity flipboardActivity, Section sectionState, String str, boolean z, boolean z2) {
        flipboardActivity.getClass();
        str.getClass();
        this.activity = flipboardActivity;
        this.section = sectionState;
        this.name = str;
        this.flag = z;
    }

    public ActionRequest(Section sectionState, FlipboardActivity flipboardActivity) {
        // Uses the name "layout" and mask 24. Because 24 & 8 is 8, the flag always ends up false.
        this(flipboardActivity, sectionState, "layout", false, 24);
    }

    public ActionRequest(FlipboardActivity flipboardActivity, Section sectionState, String str, boolean z, int i) {
        // Bit 8 of the mask forces the flag to false. With mask 0, the given z is kept.
        this(flipboardActivity, sectionState, str, (i & 8) != 0 ? false : z, false);
    }
}
