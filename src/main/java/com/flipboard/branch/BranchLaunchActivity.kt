/*
 * An Android activity that starts link handling at launch. onCreate runs base creation,
 * initializes the activity's component manager, then passes this activity and a callback to
 * branchProvider.handleDeepLinkLaunch. The component manager is created lazily and shared by
 * initialization, generatedComponent and onDestroy, which clears the manager's state holder. The
 * default view-model factory is wrapped so that the app's view-model classes are built from the
 * activity's component.
 */
package com.flipboard.branch

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.BranchProvider
import unnamed.CallbackDispatcher3
import unnamed.ContextReadyListener

class BranchLaunchActivity : ComponentActivity(),
    GeneratedComponentManager<Any> {
    private val componentLock = Any()
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    var injected = false

    /**
     * lateinit: this must be assigned before onCreate reaches handleLaunch, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var branchProvider: BranchProvider

    init {
        addOnContextAvailableListener(ContextReadyListener(this, 2))
    }

    private fun injectAndCreate(savedInstanceState: Bundle?) {
        super<ComponentActivity>.onCreate(savedInstanceState)
        val holder = componentManager().savedStateHandleHolder
        if (holder.isInvalid) {
            holder.setExtras(defaultViewModelCreationExtras)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        injectAndCreate(savedInstanceState)
        branchProvider.handleDeepLinkLaunch(this, CallbackDispatcher3(this, 17))
    }

    override fun onDestroy() {
        super.onDestroy()
        // componentManager() creates a manager here if none exists yet, so this line never reads a
        // null field.
        componentManager().savedStateHandleHolder.clear()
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

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

}
