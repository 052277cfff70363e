/*
 * Builds, once at class load, a table that maps each TextKeyAction's ordinal to a fixed small
 * label from 1 to 49. A switch can then branch on actions by these stable labels instead of by the
 * ordinals themselves. The table is read-only after setup; because it is a public array, any
 * writer changes it for every reader. Actions not listed keep a label of 0, which matches no case.
 */
package unnamed;

public abstract class EditorCommandMap {
    // Case labels for switches over TextKeyAction, indexed by ordinal
    public static final int[] $SwitchMap$unnamed$TextKeyAction;

    static {
        // Sizing the array from values() gives every constant a slot, including ones not listed
        // below, which stay 0.
        int[] ordinals = new int[TextKeyAction.values().length];
        // Each assignment has its own catch, so if a constant is missing when this runs, only that
        // slot stays 0 and the remaining labels are still filled.
        try { ordinals[TextKeyAction.COPY.ordinal()] = 1; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.PASTE.ordinal()] = 2; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.CUT.ordinal()] = 3; } catch (NoSuchFieldError ignored) { }
        // Labels 4 to 19 cover caret movement by character, word, paragraph, line, page and
        // document.
        try { ordinals[TextKeyAction.LEFT_CHAR.ordinal()] = 4; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.RIGHT_CHAR.ordinal()] = 5; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.LEFT_WORD.ordinal()] = 6; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.RIGHT_WORD.ordinal()] = 7; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.PREV_PARAGRAPH.ordinal()] = 8; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.NEXT_PARAGRAPH.ordinal()] = 9; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.UP.ordinal()] = 10; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.DOWN.ordinal()] = 11; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.PAGE_UP.ordinal()] = 12; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.PAGE_DOWN.ordinal()] = 13; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.LINE_START.ordinal()] = 14; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.LINE_END.ordinal()] = 15; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.LINE_LEFT.ordinal()] = 16; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.LINE_RIGHT.ordinal()] = 17; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.HOME.ordinal()] = 18; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.END.ordinal()] = 19; } catch (NoSuchFieldError ignored) { }
        // Labels 20 to 25 are the deletion actions, running from single characters out to line
        // edges.
        try { ordinals[TextKeyAction.DELETE_PREV_CHAR.ordinal()] = 20; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.DELETE_NEXT_CHAR.ordinal()] = 21; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.DELETE_PREV_WORD.ordinal()] = 22; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.DELETE_NEXT_WORD.ordinal()] = 23; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.DELETE_FROM_LINE_START.ordinal()] = 24; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.DELETE_TO_LINE_END.ordinal()] = 25; } catch (NoSuchFieldError ignored) { }
        // Labels 26 and 27 insert a new line or a tab.
        try { ordinals[TextKeyAction.NEW_LINE.ordinal()] = 26; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.TAB.ordinal()] = 27; } catch (NoSuchFieldError ignored) { }
        // Labels 28 to 45 are the selection actions. Each moving selection action follows the same
        // order as its plain movement action above, and DESELECT comes last.
        try { ordinals[TextKeyAction.SELECT_ALL.ordinal()] = 28; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.SELECT_LEFT_CHAR.ordinal()] = 29; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.SELECT_RIGHT_CHAR.ordinal()] = 30; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.SELECT_LEFT_WORD.ordinal()] = 31; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.SELECT_RIGHT_WORD.ordinal()] = 32; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.SELECT_PREV_PARAGRAPH.ordinal()] = 33; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.SELECT_NEXT_PARAGRAPH.ordinal()] = 34; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.SELECT_LINE_START.ordinal()] = 35; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.SELECT_LINE_END.ordinal()] = 36; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.SELECT_LINE_LEFT.ordinal()] = 37; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.SELECT_LINE_RIGHT.ordinal()] = 38; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.SELECT_UP.ordinal()] = 39; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.SELECT_DOWN.ordinal()] = 40; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.SELECT_PAGE_UP.ordinal()] = 41; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.SELECT_PAGE_DOWN.ordinal()] = 42; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.SELECT_HOME.ordinal()] = 43; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.SELECT_END.ordinal()] = 44; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.DESELECT.ordinal()] = 45; } catch (NoSuchFieldError ignored) { }
        // Labels 46 to 49 are the remaining editing actions: undo, redo, the character palette and
        // centering.
        try { ordinals[TextKeyAction.UNDO.ordinal()] = 46; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.REDO.ordinal()] = 47; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.CHARACTER_PALETTE.ordinal()] = 48; } catch (NoSuchFieldError ignored) { }
        try { ordinals[TextKeyAction.CENTER.ordinal()] = 49; } catch (NoSuchFieldError ignored) { }
        // The table is published only after every slot is set. Changing a label number must be
        // matched in every switch that reads this array.
        $SwitchMap$unnamed$TextKeyAction = ordinals;
    }
}
