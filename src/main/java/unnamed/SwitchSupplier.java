/*
 * Produces one of three values chosen by kind, with factory cast to whatever that kind expects: an
 * error for a type parameter, a list of lazily computed items, or a ViewHistoryModel for a
 * ViewHistoryActivity.
 */
package unnamed;

import flipboard.history.ViewHistoryActivity;

import java.util.List;

public final class SwitchSupplier implements Action {
   public final byte kind;
   public final Object factory;

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return ErrorTypes.create(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, new String[]{((TypeParameter)this.factory).toString()});
         case 1:
            return (List)((ItemSource)this.factory).lazyItems.getValue();
         default:
            ModelStoreOwner owner = (ViewHistoryActivity)this.factory;
            ModelStore store = owner.getViewModelStore();
            ModelFactory modelFactory = RxActions.defaultFactory(owner);
            CreationExtras extras = RxActions.defaultExtras(owner);
            ModelProvider provider = new ModelProvider(store, modelFactory, extras);
            // The view model is fetched through a provider built from the activity's own store,
            // default factory and creation extras; the lookup key joins a fixed prefix with the
            // class's qualified name.
            TypeName modelClass = ReflectionFactory.INSTANCE.classOf(ViewHistoryModel.class);
            String qualifiedName = modelClass.qualifiedName();
            BaseViewModel2 viewModel;
            if (qualifiedName != null) {
               viewModel = provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
            } else {
               // A class with no qualified name is rejected here, and viewModel is then null.
               Requirements.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
               viewModel = null;
            }

            return viewModel;
      }
   }

   public SwitchSupplier(Object factory, byte kind) {
      this.kind = kind;
      this.factory = factory;
   }
}
