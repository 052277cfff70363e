/*
 * Produces an activity's view model: kind 28 the HomeCarouselState of a HomeCarouselActivity, any
 * other kind the ViewHistoryState of a ViewHistoryActivity.
 */
package unnamed;

import flipboard.gui.board.HomeCarouselActivity;
import flipboard.history.ViewHistoryActivity;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class SwitchSupplier implements Action {
   public final byte kind;
   public final Object factory;

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 28:
            return new ViewModelProvider((HomeCarouselActivity) this.factory).get(HomeCarouselActivity.HomeCarouselState.class);
         default:
            ViewHistoryActivity owner = (ViewHistoryActivity)this.factory;
            ViewModelStore store = owner.getViewModelStore();
            ViewModelProvider.Factory modelFactory = owner.getDefaultViewModelProviderFactory();
            CreationExtras extras = owner.getDefaultViewModelCreationExtras();
            ViewModelProvider provider = new ViewModelProvider(store, modelFactory, extras);
            // The view model is fetched through a provider built from the activity's own store,
            // default factory and creation extras; the lookup key joins a fixed prefix with the
            // class's qualified name.
            KClass<ViewHistoryState> modelClass = Reflection.getOrCreateKotlinClass(ViewHistoryState.class);
            String qualifiedName = modelClass.getQualifiedName();
            ViewModel viewModel;
            if (qualifiedName != null) {
               viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), modelClass);
            } else {
               // A class with no qualified name is rejected here.
               throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }

            return viewModel;
      }
   }

   public SwitchSupplier(Object factory, byte kind) {
      this.kind = kind;
      this.factory = factory;
   }
}
