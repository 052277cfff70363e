/*
 * Builds view models along one of two paths, chosen by the kind byte fixed at construction. Kind 0
 * reads a singleton component from a component context and returns a CacheClearingAction around
 * it. Any other kind builds sixteen service factories from a component, looks up the requested
 * class both in that factory table and in a class registry, and returns the instance from
 * whichever single source supplies it, raising an error when neither or both do. The view model it
 * returns also gets a closeable added that runs the guard's main-thread check when its closeables
 * are closed.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.EntryPointAccessors;
import dagger.internal.MapBuilder;
import dagger.internal.Provider;

import java.io.Closeable;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class ViewModelCreator implements ViewModelProvider.Factory {
    /**
     * Selects the branch in create: 0 for the component-context path, any other value for the
     * service-factory path; it also fixes which type owner must have.
     */
    public final byte kind;
    /**
     * Cast to Context when kind is 0 and to ComponentFactories otherwise, so a mismatched
     * owner and kind fail with ClassCastException inside create.
     */
    public final Object owner;

    public ViewModelCreator(Object obj, byte kind) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras extras) {
        switch (this.kind) {
            case 0:
                // The extras are wrapped with flag byte 7 and false before being handed to the
                // action.
                ViewFlag flaggedExtras = new ViewFlag(extras, false, (byte) 7);
                FlapServiceComponent component = EntryPointAccessors.fromApplication((Context) this.owner, FlapServiceComponent.class).component;
                RetainedComponent serviceHolder = new RetainedComponent(component);
                return new CacheClearingAction(serviceHolder, flaggedExtras);
            default:
                MainThreadSetGuard mainThreadSetGuard = new MainThreadSetGuard();
                ComponentFactories factories = (ComponentFactories) this.owner;
                // Fails early on missing extras, since the assisted creation callback is read from
                // the extras further down.
                Objects.requireNonNull(extras);
                FlapServiceComponent serviceComponent = factories.component;
                ViewModelBindings viewModelBindings = new ViewModelBindings();
                // All sixteen factories share serviceComponent and the byte 1 and differ only by their
                // index, from 0 for loginFactory to 15 for branchInviteFactory.
                viewModelBindings.loginFactory = new ServiceFactory(serviceComponent, 0, (byte) 1);
                viewModelBindings.stateFactory = new ServiceFactory(serviceComponent, 1, (byte) 1);
                viewModelBindings.commentFactory = new ServiceFactory(serviceComponent, 2, (byte) 1);
                viewModelBindings.flowFactory = new ServiceFactory(serviceComponent, 3, (byte) 1);
                viewModelBindings.profileFactory = new ServiceFactory(serviceComponent, 4, (byte) 1);
                viewModelBindings.boardFactory = new ServiceFactory(serviceComponent, 5, (byte) 1);
                viewModelBindings.followFactory = new ServiceFactory(serviceComponent, 6, (byte) 1);
                viewModelBindings.branchLinkFactory = new ServiceFactory(serviceComponent, 7, (byte) 1);
                viewModelBindings.contentFactory = new ServiceFactory(serviceComponent, 8, (byte) 1);
                viewModelBindings.commentListFactory = new ServiceFactory(serviceComponent, 9, (byte) 1);
                viewModelBindings.inviteFactory = new ServiceFactory(serviceComponent, 10, (byte) 1);
                viewModelBindings.inviteOptionsFactory = new ServiceFactory(serviceComponent, 11, (byte) 1);
                viewModelBindings.mentionFactory = new ServiceFactory(serviceComponent, 12, (byte) 1);
                viewModelBindings.branchShareFactory = new ServiceFactory(serviceComponent, 13, (byte) 1);
                viewModelBindings.sectionFactory = new ServiceFactory(serviceComponent, 14, (byte) 1);
                viewModelBindings.branchInviteFactory = new ServiceFactory(serviceComponent, 15, (byte) 1);
                // Sixteen matches the number of put calls that follow.
                MapBuilder<String, Provider> mapBuilder = MapBuilder.newMapBuilder(16);
                mapBuilder.put(LoginViewModel.class.getName(), viewModelBindings.loginFactory);
                mapBuilder.put(StateViewModel.class.getName(), viewModelBindings.stateFactory);
                mapBuilder.put(CommentThreadController.class.getName(), viewModelBindings.commentFactory);
                mapBuilder.put(FlowHolder.class.getName(), viewModelBindings.flowFactory);
                mapBuilder.put(ProfileViewModel.class.getName(), viewModelBindings.profileFactory);
                mapBuilder.put(BoardViewModel.class.getName(), viewModelBindings.boardFactory);
                mapBuilder.put(FollowTopicsViewModel.class.getName(), viewModelBindings.followFactory);
                mapBuilder.put(BranchLinkViewModel.class.getName(), viewModelBindings.branchLinkFactory);
                mapBuilder.put(ContentViewModel.class.getName(), viewModelBindings.contentFactory);
                mapBuilder.put(CommentListViewModel.class.getName(), viewModelBindings.commentListFactory);
                mapBuilder.put(InviteViewModel.class.getName(), viewModelBindings.inviteFactory);
                mapBuilder.put(InviteOptionsViewModel.class.getName(), viewModelBindings.inviteOptionsFactory);
                mapBuilder.put(MentionInputViewModel.class.getName(), viewModelBindings.mentionFactory);
                mapBuilder.put(BranchShareViewModel.class.getName(), viewModelBindings.branchShareFactory);
                mapBuilder.put(SectionState.class.getName(), viewModelBindings.sectionFactory);
                mapBuilder.put(BranchInviteViewModel.class.getName(), viewModelBindings.branchInviteFactory);
                // The provider is looked up under the requested class's name; a null result means
                // the factory table offers no plain provider for it.
                Provider providerEntry = mapBuilder.build().get(cls.getName());
                CreationExtras.Key classKey = ClassRoutingViewModelFactory.DEFAULT_CALLBACK;
                // The assisted creation callback, if the caller supplied one, sits in the extras
                // under the default callback key; null means none was given.
                Function1 actionHandler3 = (Function1) extras.get(classKey);
                // The outcome depends on the registry entry, the provider and the callback: with
                // no entry, a callback is an error, no provider is an error, and otherwise the
                // provider builds the instance; with an entry, a provider is a conflict, no
                // callback is an error, and otherwise the callback builds it.
                Object obj = factories.getHiltViewModelAssistedMap().get(cls);
                if (obj == null) {
                    if (actionHandler3 != null) {
                        ConfigDispatcher.throwIllegalState("Found creation callback but class " + cls.getName() + " does not have an assisted factory specified in @HiltViewModel.");
                        return null;
                    } else if (providerEntry == null) {
                        ConfigDispatcher.throwIllegalState("Expected the @HiltViewModel-annotated class " + cls.getName() + " to be available in the multi-binding of @HiltViewModelMap but none was found.");
                        return null;
                    } else {
                        obj = providerEntry.get();
                    }
                } else if (providerEntry != null) {
                    Errors.illegalState("Found the @HiltViewModel-annotated class " + cls.getName() + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.");
                    return null;
                } else if (actionHandler3 == null) {
                    ConfigDispatcher.throwIllegalState("Found @HiltViewModel-annotated class " + cls.getName() + " using @AssistedInject but no creation callback was provided in CreationExtras.");
                    return null;
                } else {
                    // The registry entry itself is passed to the callback, and whatever the
                    // callback returns becomes the view model.
                    obj = actionHandler3.invoke(obj);
                }
                // The method reference ties the guard's main-thread check to the view model's
                // closeable registry.
                Closeable closeable = mainThreadSetGuard::verifyMainThreadEmpty;
                ViewModel viewModel = (ViewModel) obj;
                viewModel.addCloseable(closeable);
                return viewModel;
        }
    }
}
