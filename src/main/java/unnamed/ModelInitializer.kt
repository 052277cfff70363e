package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** Gets an activity's view model from its ViewModelStore, so it survives recreation. Kind 29: the topic picker's TopicPickerModel. */
class ModelInitializer(val activity: ComponentActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any = ViewModelProvider(activity)[TopicPickerModel::class.java]
}
