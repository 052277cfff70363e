/*
 * Hosts a Compose screen for one service, looked up in ServiceRegistry.map by the
 * "extra_service_id" argument, with Hilt-style injection. On attach it wraps the base context for
 * the fragment, creates a component manager lazily under a lock, and casts its component to
 * FragmentComponent once per instance. getContext, requireContext and onGetLayoutInflater all
 * hand out the wrapped context, so initContext must have run before any of them returns a non-null
 * context. If the service id is unknown, the host activity is finished and serviceHandle stays
 * null.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

class InjectableFragment : Fragment(), GeneratedComponentManager<Any> {
    var contextWrapper: ContextWrapper? = null
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager that another thread
     * has fully published.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    /**
     * Lock that guards the one-time creation of componentManager.
     */
    val componentLock: Any = Any()
    /**
     * Set the first time either onAttach overload runs the component cast, so later attaches skip
     * it.
     */
    var injectedFlag: Boolean = false
    /**
     * Holds AppStateFlags.contextFlag for the base context; when true, getContext returns the
     * wrapper even if the base context is null.
     */
    var contextInjected: Boolean = false
    /**
     * Stays null until onAttach finds the service in ServiceRegistry.map.
     */
    var serviceHandle: ServiceHandle? = null

    val viewModel: Lazy<StateViewModel>

    init {
        // The view model is created lazily from its store, factory and extras producers.
        val factory: () -> ViewModelStoreOwner = { this }
        // The store producer, the extras producer and the factory creator below all share this one
        // lazy instance.
        val lazyFactory = lazy(LazyThreadSafetyMode.NONE) { factory() }
        val viewModelClass = StateViewModel::class
        val storeProducer = { lazyFactory.value.viewModelStore }
        val extrasProducer = { (lazyFactory.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
        val factoryProducer = { (lazyFactory.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory }
        viewModel = ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)
    }

    /**
     * Registered during construction, because registerForActivityResult must be called before the
     * fragment is created.
     */
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // Passed on with the service, so that a screen that opened the picker (ServiceConnectLauncher) learns of the sign-in.
            activity?.setResult(Activity.RESULT_OK, Intent().putExtra("extra_service_id", requireArguments().getString("extra_service_id")))
            activity?.finish()
        }
    }

    override fun getContext(): Context? {
        // Returns null only when there is no base context and the flag is false; otherwise it
        // returns the wrapper, building it on first use.
        return if (super.getContext() == null && !contextInjected) {
            null
        } else {
            initContext()
            contextWrapper
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any {
        // Double-checked locking: the fast path skips the lock once a manager exists, and the
        // second check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContext()
        if (!injectedFlag) {
            injectedFlag = true
            // The generated component must be the expected entry point.
            generatedComponent() as FragmentComponent
        }
        // requireArguments throws if the fragment has no arguments; a missing key gives a null id,
        // which is looked up like any other.
        val serviceId = requireArguments().getString("extra_service_id")
        val service = ServiceRegistry.map[serviceId]
        if (service == null) {
            // Unknown service: the activity is finished, and the early return leaves serviceHandle
            // null.
            activity?.finish()
            return
        }
        serviceHandle = service
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        val content = FragmentContent(this, composeView, 0)
        composeView.setContent { content.Content() }
        return composeView
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Clones the inflater onto the wrapper, so views it inflates see the injected context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    fun initContext() {
        // Idempotent: the wrapper and the flag are computed from the base context only on the
        // first call.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Activity overload: it fails if the fragment is re-attached to a different activity than the
     * one the kept wrapper came from.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContext()
        // Either overload may run first, so both guard the one-time cast with the same flag.
        if (!injectedFlag) {
            injectedFlag = true
            generatedComponent() as FragmentComponent
        }
    }

    companion object
}
