/*
 * The section switcher's edit entry for the user's own magazine: closes the switcher through
 * onDone and opens the magazine editor.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.model.Magazine;
import flipboard.toolbox.usage.UsageEvent;

import kotlin.Unit;

/**
 * Each field is set once in the constructor and read only by invoke, which passes activity,
 * section, magazine and method on unchanged to MagazineActionCallback.
 */
public final class MagazineEditAction implements Action {
    public final Action onDone;
    public final FlipboardActivity activity;
    public final Section section;
    public final Magazine magazine;
    public final UsageEvent.MethodEventData method;
    public final byte kind;

    public MagazineEditAction(Action onDone, FlipboardActivity activity, Section section, Magazine magazine, UsageEvent.MethodEventData method, byte kind) {
        this.onDone = onDone;
        this.activity = activity;
        this.section = section;
        this.magazine = magazine;
        this.method = method;
        this.kind = kind;
    }

    /**
     * Runs onDone before building the callback, so the switcher's own close step happens first;
     * the value returned by invoking MagazineActionCallback kind 0 with null becomes this action's
     * result.
     */
    @Override
    public Object invoke() {
        onDone.invoke();
        return new MagazineActionCallback(activity, section, magazine, method, "fast_section_switcher", (byte) 0).invoke(null);
    }
}
