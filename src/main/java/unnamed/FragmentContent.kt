/*
 * The instance selector of InjectableFragment (kind 0): the user types the server of the service;
 * a server that StateViewModel finds opens that server's sign-in, a missing one shows an error.
 */
package unnamed

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import flipboard.activities.ServiceLoginActivity

class FragmentContent(val fragment: InjectableFragment, val view: ComposeView, val kind: Int) {
    @Composable
    fun Content() {
        // With no service handle, Content returns before emitting any UI, so the screen stays
        // empty until a later recomposition sees a handle.
        val service = fragment.serviceHandle ?: return
        // Both the view model and its uiState are read on each composition, so a new uiState value
        // recomposes the error and button below.
        val viewModel = fragment.viewModel.value
        val state = viewModel.uiState.value
        // The typed server survives recompositions through remember but starts empty whenever
        // Content enters the composition again.
        var server by remember { mutableStateOf("") }
        Column(Modifier.fillMaxWidth().padding(24.dp)) {
            BasicText("Sign in to ${service.displayName}", style = TextStyle(fontSize = 22.sp))
            BasicText("Your server", Modifier.padding(top = 24.dp))
            // Each keystroke writes server, which recomposes and re-evaluates the Continue
            // button's enabled check.
            BasicTextField(server, { server = it }, Modifier.fillMaxWidth().border(1.dp, Color.Gray).padding(12.dp), singleLine = true)
            // The error's message and its OK button (ContentLambda kind 0), which clears the error.
            if (state.error != ConnectionStatus.NONE) {
                val clearError = object : Action {
                    override fun invoke(): Any? {
                        // The copy is built from uiState.value as read at click time, not from the
                        // state captured at composition, so changes made since then are not
                        // overwritten.
                        viewModel.uiState.value = InstanceSelectorUiState.copy(viewModel.uiState.value, false, ConnectionStatus.NONE, null, 0)
                        return kotlin.Unit
                    }
                }
                // ContentLambda is invoked inline with the current composer, so its UI joins this
                // Column and leaves it once the error returns to NONE.
                ContentLambda(state, clearError, 0).invoke(Unit, currentComposer, 0)
            }
            // While loading, the label and grey background show the lookup, and clicks are
            // disabled; they are also disabled for blank input, so "   " cannot be submitted.
            BasicText(if (state.isLoading) "Looking up…" else "Continue",
                Modifier.padding(top = 24.dp).background(if (state.isLoading) Color.Gray else Color(0xFFE12828)).padding(16.dp)
                    .clickable(enabled = !state.isLoading && server.isNotBlank()) {
                        // The untrimmed text goes to submit, but the callback trims it. The
                        // callback reads server when it runs, so edits made during the lookup
                        // reach openLogin.
                        viewModel.submit(server, service.id, object : ActionHandler3 {
                            override fun invoke(p1: Any?): Any? {
                                openLogin(service, server.trim())
                                return kotlin.Unit
                            }
                        })
                    },
                TextStyle(color = Color.White))
        }
    }

    /**
     * requireContext throws if the fragment is no longer attached when the lookup completes.
     * Launching through the fragment's launcher returns the sign-in result to the fragment.
     */
    private fun openLogin(service: ServiceHandle, host: String) {
        val intent = Intent(fragment.requireContext(), ServiceLoginActivity::class.java)
        intent.putExtra("service", service.id)
        intent.putExtra("service_host", host)
        fragment.activityLauncher.launch(intent)
    }
}
