/*
 * The debug list of the flip layout's page templates: a row per template (name and description); a
 * tap forces that template for section pages (GroupLayouts.forcedTemplate), a second tap on it ends that.
 */
package unnamed

import android.R
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.TextView
import android.widget.Toast
import flipboard.model.SectionPageTemplate

class LayoutTemplateAdapter(val activity: Activity) : BaseAdapter(), AdapterView.OnItemClickListener {
    val templates: List<SectionPageTemplate> = PageTemplates.templates

    override fun getCount() = templates.size

    override fun getItem(position: Int): SectionPageTemplate = templates[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: View.inflate(activity, R.layout.simple_list_item_2, null)
        val template = getItem(position)
        view.findViewById<TextView>(R.id.text1).text =
            if (template === GroupLayouts.forcedTemplate) "${template.name} (forced)" else template.name
        view.findViewById<TextView>(R.id.text2).text = template.description
        return view
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val template = getItem(position)
        GroupLayouts.forcedTemplate = if (template === GroupLayouts.forcedTemplate) null else template
        Toast.makeText(activity, "Forced template: ${GroupLayouts.forcedTemplate?.name ?: "(Not forced)"}", Toast.LENGTH_SHORT).show()
        notifyDataSetChanged()
    }
}
