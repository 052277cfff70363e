/*
 * How an expandable row shows its state (ExpandIndicatorSwitchMap maps these).
 */
package unnamed;

public enum IndicatorStyle {
    ExpandIndicator,
    ExpandOrCollapseIndicator
}
