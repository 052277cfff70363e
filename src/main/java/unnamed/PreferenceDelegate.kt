/*
 * A settings value read through a lazily made preference property: PropertyDelegate.
 */
package unnamed

typealias PreferenceDelegate = PropertyDelegate
