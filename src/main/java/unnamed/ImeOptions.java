/*
 * Holds the keyboard options for a text field: line mode, capitalization, auto-correct, keyboard
 * type, IME action and hint locales. Equality covers all six fields. toString renders the int
 * codes through their name lookups.
 */
package unnamed;

public final class ImeOptions {
    public final boolean singleLine;
    public final int capitalization;
    public final boolean autoCorrect;
    public final int keyboardType;
    public final int imeAction;
    public final HintLocales hintLocales;
    /**
     * The default is multi-line, capitalization 0, auto-correct on, keyboard type 1, IME action 1
     * and empty hint locales.
     */
    public static final ImeOptions DEFAULT = new ImeOptions(false, 0, true, 1, 1, HintLocales.EMPTY);

    public ImeOptions(boolean singleLine, int capitalization, boolean autoCorrect, int keyboardType, int imeAction, HintLocales hintLocales) {
        this.singleLine = singleLine;
        this.capitalization = capitalization;
        this.autoCorrect = autoCorrect;
        this.keyboardType = keyboardType;
        this.imeAction = imeAction;
        this.hintLocales = hintLocales;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof ImeOptions) {
            ImeOptions that = (ImeOptions)other;
            if (this.singleLine == that.singleLine && this.capitalization == that.capitalization && this.autoCorrect == that.autoCorrect && this.keyboardType == that.keyboardType && this.imeAction == that.imeAction && GsonHelper.areEqual(this.hintLocales, that.hintLocales)) {
                return true;
            }
        }

        return false;
    }

    public int hashCode() {
        int hash = Boolean.hashCode(this.singleLine) * 31;
        hash = ColorSpaceHelper.hashBoolean(StringUtils2.hashInt(this.capitalization, hash, 31), 31, this.autoCorrect);
        hash = StringUtils2.hashInt(this.keyboardType, hash, 31);
        // The multiplier for imeAction is 961, which is 31 times 31, where the earlier steps use
        // 31.
        hash = StringUtils2.hashInt(this.imeAction, hash, 961);
        // Needs a non-null hintLocales, because its localeList is hashed directly and added to the
        // field hash.
        return this.hintLocales.localeList.hashCode() + hash;
    }

    public String toString() {
        String capitalizationName = CapitalizationModes.name(this.capitalization);
        String keyboardTypeName = KeyboardTypes.name(this.keyboardType);
        String imeActionName = ImeActions.name(this.imeAction);
        // platformImeOptions is always printed as null; this class has no such field.
        String text = "ImeOptions(singleLine=" + this.singleLine + ", capitalization=" + capitalizationName + ", autoCorrect=" + this.autoCorrect + ", keyboardType=" + keyboardTypeName + ", imeAction=" + imeActionName + ", platformImeOptions=null, hintLocales=" + this.hintLocales + ")";
        return text;
    }


}
