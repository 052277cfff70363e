/*
 * What a home-screen widget update was asked to do; next and previous are also the broadcast actions of the chevrons.
 */
package unnamed;

public enum WidgetAction {
    ACTION_WIDGET_LOADING,
    ACTION_WIDGET_REFRESH,
    ACTION_NEXT_ITEM,
    ACTION_PREVIOUS_ITEM;

    /** The intent action string for this action. */
    public String getKeyValue() {
        return name();
    }
}
