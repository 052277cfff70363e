/*
 * Base fragment that provides dependency injection. It wraps the host context for the fragment,
 * creates its component manager lazily, and injects on the first attach. Both onAttach overloads
 * call initComponentContext before injectOnce. getContext and layout inflation hand out the
 * wrapped context, so callers and inflated views see the component context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends PreferenceFragmentBase implements GeneratedComponentManager<Object> {
  public boolean disableGetContext = false;

  @Override
  public final Context getContext() {
    // Returns null only when there is no host context and disableGetContext is false; otherwise it
    // creates the wrapper if needed and returns it.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    } else {
      initComponentContext();
      return componentContext;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getFragmentFactory(this, superFactory);
  }

  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: componentManager is volatile and is checked again under
    // componentLock, so only one manager is created even with several threads.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      Context contextToWrap = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(contextToWrap, this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Refuses reattachment to a different activity, because the wrapper built at the first attach
    // keeps the earlier context.
    ContextWrapper contextWrapper = componentContext;
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initComponentContext();
    injectOnce();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectOnce();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapped context, so views inflated here see the component
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public ContextWrapper componentContext;
  public boolean injected = false;

  /** Injects the fragment's dependencies the first time it is attached. */
  public final void injectOnce() {
    // The flag is set before the lookup, so a failed injection is never retried. The cast requires
    // this instance to be a MagazineSubscriptionsFragment.
    if (!injected) {
      injected = true;
      FragmentComponent component = (FragmentComponent) generatedComponent();
      ((MagazineSubscriptionsFragment) this).setListener((SessionLauncher) ((AppComponent) component).serviceFactory.sessionLauncherProvider.get());
    }
  }
}
