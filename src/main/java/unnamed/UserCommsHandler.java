/*
 * Accept handler of the "add magazine to home" user comm: adds the section to the home screen,
 * reporting navFrom as where the add came from.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UserCommsHandler implements Function2<String, Integer, Unit> {
    public final Section section;
    public final String navFrom;
    public final FlipboardActivity activity;

    public UserCommsHandler(Section section, String navFrom, FlipboardActivity activity) {
        this.section = section;
        this.navFrom = navFrom;
        this.activity = activity;
    }

    @Override
    public Unit invoke(String actionValue, Integer position) {
        MagazineSectionActions.addSectionToHome(section, activity, null, navFrom);
        return Unit.INSTANCE;
    }
}
