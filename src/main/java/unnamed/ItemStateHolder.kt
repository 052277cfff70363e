/*
 * The ad metric values (the tracking URLs per event) of an image item.
 */
package unnamed

import flipboard.model.AdMetricValues

class ItemStateHolder(@JvmField val metricValues: AdMetricValues)
