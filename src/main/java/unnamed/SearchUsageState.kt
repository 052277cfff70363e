/*
 * State kept by SearchUsageTracker between search usage events; no caller reads any yet.
 */
package unnamed

class SearchUsageState
