/*
 * A horizontal row of metric items keyed by metric type, in which at most one type is shown as
 * selected. setMetrics installs the selectability rule and adds one item for each new type. Clicks
 * and the selectedMetric setter both pass through that rule before the items' selected flags are
 * updated.
 */
package flipboard.gui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import flipboard.app.R
import flipboard.model.Metric
import unnamed.MetricItemView
import unnamed.ToastUtils.getAttrColor
import unnamed.getMetricDisplayName

class MetricBar(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    var selectedTextColor = getAttrColor(R.attr.textPrimary, context)
    var unselectedTextColor = getAttrColor(R.attr.textTertiary, context)
    var onMetricClickListener: ((String) -> Unit)? = null

    /** Public for MultiRoleAdapter2 kind 24, which drops the placeholder view before the real metrics. */
    @JvmField val metricViews = linkedMapOf<String, MetricItemView>()
    var selectedMetric: String? = null
        set(metric) {
            // A value the rule rejects is dropped and the previous selection stays; the default
            // rule accepts every value, null included, and null leaves no item selected.
            if (isSelectable(metric)) {
                field = metric
                metricViews.forEach {
                    val isSelected = metric == it.key
                    it.value.isSelected = isSelected
                }
            }
        }
    private var isSelectable: (String?) -> Boolean = {true}

    init {
        orientation = HORIZONTAL
    }

    /**
     * Appends to the existing row without clearing it, so a later call adds only types not seen
     * before.
     */
    fun setMetrics(metrics: List<Metric>, selectable: (String?) -> Boolean) {
        isSelectable = selectable
        metrics.forEach {
            addMetric(it)
        }
    }

    private fun addMetric(metric: Metric): MetricItemView? {
        val metricType = metric.type ?: return null
        // A type already present is skipped and null is returned, so each type maps to exactly one
        // view.
        if (metricViews.containsKey(metricType)) return null

        // A click updates the selection first and then notifies the listener, which runs even if
        // the rule rejected the type.
        return MetricItemView(this, context)
            .apply { setOnClickListener { selectedMetric = metricType; onMetricClickListener?.invoke(metricType) } }
            .apply { isSelected = metricType == selectedMetric }
            .apply {
                labelView.text = metric.displayName ?: getMetricDisplayName(metric.raw, metricType)
                valueView.text = metric.value
            }.also {
                addView(it); metricViews[metricType] = it
            }
    }

    fun updateMetricValue(value: Int, metricType: String, hideValueZero: Boolean) {
        metricViews[metricType]?.apply {
            labelView.text = getMetricDisplayName(value, metricType)
            valueView.text = value.toString()
            // A value of zero or less hides the item only when hideValueZero is set; unknown types
            // are ignored.
            visibility = if (value <= 0 && hideValueZero) GONE else VISIBLE
        }
    }

    fun updateMetric(metric: Metric, hideValueZero: Boolean) {
        metricViews[metric.type ?: return]?.apply {
            labelView.text = metric.displayName ?: getMetricDisplayName(metric.raw, metric.type)
            valueView.text = metric.value
            visibility = if (metric.raw <= 0 && hideValueZero) GONE else VISIBLE
        }
    }

    fun setSelectableMetric(selectable: (String?) -> Boolean) {
        isSelectable = selectable
    }
}
