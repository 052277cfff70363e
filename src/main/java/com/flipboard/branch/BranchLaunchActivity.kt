/*
 * An Android activity that starts link handling at launch. onCreate runs base creation,
 * initializes the activity's component manager, then passes this activity and a callback to
 * branchProvider.handleLaunch. The component manager is created lazily and shared by
 * initialization, generatedComponent and onDestroy, which clears the manager's state holder. The
 * default view-model factory is wrapped so that classes are routed with a deep-link processor and
 * an activity router taken from an app entry point.
 */
package com.flipboard.branch

import android.os.Bundle
import java.util.Objects
import unnamed.ActivityComponentManager
import unnamed.ActivityRouter
import unnamed.AppComponent
import unnamed.AppPrefsHub
import unnamed.BaseComponentActivity
import unnamed.BranchLinkHandler
import unnamed.BranchProvider
import unnamed.CallbackDispatcher3
import unnamed.ClassRoutingViewModelFactory
import unnamed.ContextReadyListener
import unnamed.DeepLinkProcessor
import unnamed.GeneratedComponentOwner
import unnamed.ViewModelFactory
import unnamed.ViewModelFactoryEntryPoint

class BranchLaunchActivity : BaseComponentActivity(),
    GeneratedComponentOwner {
    private val componentLock = Any()
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    var injected = false

    /**
     * lateinit: this must be assigned before onCreate reaches handleLaunch, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var branchProvider: BranchProvider
    lateinit var branchLinkHandler: BranchLinkHandler

    init {
        addOnContextAvailableListener(ContextReadyListener(this, 2))
    }

    private fun injectAndCreate(savedInstanceState: Bundle?) {
        super<BaseComponentActivity>.onCreate(savedInstanceState)
        componentManager().initialize()
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelFactory {
        val factory = super.getDefaultViewModelProviderFactory()
        val component = AppPrefsHub.getEntryPoint(ViewModelFactoryEntryPoint::class.java, this) as AppComponent
        val dependencies = component.viewModelFactoryDependencies()
        return ClassRoutingViewModelFactory(
            dependencies.deepLinkProcessor as DeepLinkProcessor,
            Objects.requireNonNull(factory),
            dependencies.activityRouter as ActivityRouter,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectAndCreate(savedInstanceState)
        branchProvider.handleLaunch(this, CallbackDispatcher3(this, 17))
    }

    override fun onDestroy() {
        super.onDestroy()
        // componentManager() creates a manager here if none exists yet, so this line never reads a
        // null field.
        val loader = componentManager().stateHolder
        if (loader != null) {
            loader.state = null
        }
    }

    /**
     * Double-checked locking: the volatile field is checked once without the lock and again under
     * componentLock, so concurrent first calls create exactly one manager.
     */
    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun generatedComponent(): Any? {
        return componentManager().generatedComponent()
    }

}
