/*
 * Wraps ad metric values in an ItemStateHolder through an extension function.
 */
package flipboard.model

import unnamed.ItemStateHolder

fun AdMetricValues.toValidAdMetrics(): ItemStateHolder = ItemStateHolder(this)
