/*
 * The ad debug settings store is FeatureSettings.
 */
package unnamed

typealias AdDebugPrefs = FeatureSettings
