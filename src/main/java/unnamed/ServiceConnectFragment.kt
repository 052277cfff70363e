/*
 * A fragment with a Compose screen for connecting a social service under the key
 * "service_connect_mastodon". The UI observes the view model's state. While the service is not
 * enabled, it shows a call-to-action row whose connect action starts ServiceConnectLauncher. The
 * result callback enables the service in the view model with the returned username and public
 * interactions, then asks the current account to fetch that service by id. Once the state reports
 * the service as enabled, the call-to-action block is no longer composed.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject

@AndroidEntryPoint
class ServiceConnectFragment : Fragment(), GeneratedComponentManager<Any> {
    @Inject
    lateinit var appSessionManager: AppSessionManager
    val viewModel: StateViewModel by viewModels()
    val serviceKey = "service_connect_mastodon"

    /**
     * Registered in a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires; a null result leaves everything unchanged.
     */
    val launcher = registerForActivityResult(
        ServiceConnectLauncher(),
        { result ->
            result?.let {
                viewModel.enableService(
                    serviceKey = serviceKey,
                    username = it.username,
                    areInteractionsPublic = true,
                )

                AppSessionManager.instance.currentAccount.fetchService(it.serviceId)
            }
        }
    )

    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** Builds the view model from the host activity's component. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appSessionManager = (generatedComponent() as AppComponent).serviceFactory.sessionManager.get() as AppSessionManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Collects state only while the lifecycle is at least started, and recomposes on
                // each new value.
                val state by viewModel.state.collectAsStateWithLifecycle()
                val service = state.service
                val context = LocalContext.current

                // With no service yet, the theme's default color scheme is used.
                FlipboardTheme(
                    colorScheme = service?.colorScheme ?: FlipboardTheme.colorScheme,
                ) {
                    // The header shows connected only when the service exists and is enabled; a
                    // null service counts as disconnected.
                    ServiceHeader(
                        title = "Mastodon",
                        handle = "user.example",
                        isConnected = service?.isEnabled == true
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    if (service?.isEnabled != true) {
                        // Interests does nothing, ConnectSocialService starts the launcher with
                        // this fragment's key, and FindFeeds opens the action's section identifier
                        // as a URI.
                        ServiceConnectCallToActionRow(
                            onAccountSetupItemClick = { action ->
                                when (action) {
                                    is AccountSetupItem.Interests -> {}
                                    is AccountSetupItem.ConnectSocialService -> {
                                        launcher.launch(
                                            ServiceConnectInput(
                                                serviceKey = serviceKey,
                                            )
                                        )
                                    }

                                    is AccountSetupItem.FindFeeds -> UriHandler.openUri(context, action.sectionIdentifier ?: "")
                                }
                            }
                        )

                        Spacer(modifier = Modifier.height(12.dp))

                        PrimaryButton(
                            text = "HALP",
                            onClick = {}
                        )

                        // Takes the remaining space in its parent so the last button sits at the
                        // far end.
                        Spacer(modifier = Modifier.weight(1f))

                        PrimaryButton(
                            modifier = Modifier.padding(16.dp),
                            text = "Connect now".uppercase(),
                            onClick = {}
                        )
                    }
                }
            }
        }
    }
}
