/*
 * Runs one of several actions for a SectionContentGuideController. The action is picked by the
 * kind byte fixed at construction: it dismisses the switcher dialog, opens the controller's
 * section's root topic or adds that section to home. invoke always returns Unit.
 */
package unnamed;

public final class SwitcherAction implements Action {
    public final byte kind;
    public final SectionContentGuideController state;

    public SwitcherAction(SectionContentGuideController state, byte kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        byte mode = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        SectionContentGuideController controller = this.state;
        // Kinds 0 through 3 behave the same. Kind 4 opens the section by its topic's remote id,
        // and any other value, such as 5, adds it to home.
        switch (mode) {
            case 0:
                controller.switcherDialog.dismiss();
                return unit;
            case 1:
                controller.switcherDialog.dismiss();
                return unit;
            case 2:
                controller.switcherDialog.dismiss();
                return unit;
            case 3:
                controller.switcherDialog.dismiss();
                return unit;
            case 4:
                LinkHelper.openSectionPage(controller.activity, controller.section.toc.getRootTopic().remoteid, "fast_section_switcher");
                return unit;
            default:
                MagazineSectionActions.addSectionToHome(controller.section, controller.activity, null, "fast_section_switcher");
                return unit;
        }
    }
}
