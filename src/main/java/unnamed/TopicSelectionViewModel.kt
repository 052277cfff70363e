/*
 * A topic selection screen's model: the topic rows with their picked flags, as a state the screen draws
 * (ViewFunctionReference kind 4 edits it).
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class TopicSelectionViewModel : ViewModel() {
    val pendingChanges = mutableStateOf<List<SectionItem>>(emptyList())
}
