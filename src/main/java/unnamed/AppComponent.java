/*
 * The component of one activity and of its fragments, built from the service component and the
 * activity's retained component. getHiltInternalFactoryFactory builds a fresh result on every call:
 * it maps the sixteen view-model classes, each to Boolean.TRUE, and pairs the map with a new
 * ComponentFactories over the same two components.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Map;

public final class AppComponent
        implements GeneratedComponent,
        ActivityComponent,
        FragmentComponent,
        ActivityComponentBuilder,
        FragmentComponentBuilder,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint,
        DefaultViewModelFactories.FragmentEntryPoint,
        ReportIssueComponent,
        RecommendedFollowComponent,
        ComposeBridgeActivityInjector {
    public final RetainedComponent moduleFactory;
    public final FlapServiceComponent serviceFactory;
    /**
     * Always refers to this same instance.
     */
    public final AppComponent self = this;

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The expected size of 16 equals the number of puts below; keep the two in step when
        // adding keys.
        MapBuilder<String, Boolean> builder = MapBuilder.newMapBuilder(16);
        Boolean enabled = Boolean.TRUE;
        builder.put(LoginViewModel.class.getName(), enabled);
        builder.put(StateViewModel.class.getName(), enabled);
        builder.put(CommentThreadController.class.getName(), enabled);
        builder.put(FlowHolder.class.getName(), enabled);
        builder.put(ProfileViewModel.class.getName(), enabled);
        builder.put(BoardViewModel.class.getName(), enabled);
        builder.put(FollowTopicsViewModel.class.getName(), enabled);
        builder.put(BranchLinkViewModel.class.getName(), enabled);
        builder.put(ContentViewModel.class.getName(), enabled);
        builder.put(CommentListViewModel.class.getName(), enabled);
        builder.put(InviteViewModel.class.getName(), enabled);
        builder.put(InviteOptionsViewModel.class.getName(), enabled);
        builder.put(MentionInputViewModel.class.getName(), enabled);
        builder.put(BranchShareViewModel.class.getName(), enabled);
        builder.put(SectionState.class.getName(), enabled);
        builder.put(BranchInviteViewModel.class.getName(), enabled);
        Map<Class<?>, Boolean> keyedMap = LazyClassKeyMap.of(builder.build());
        ComponentFactories factories = new ComponentFactories(this.serviceFactory, this.moduleFactory);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keyedMap, factories);
    }

    @Override
    public final AppComponent activity(Activity activity) {
        return this;
    }

    @Override
    public final AppComponent fragment(Fragment fragment) {
        return this;
    }

    /** Fragments share their activity's component. */
    @Override
    public final AppComponent build() {
        return this;
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return this;
    }

    public AppComponent(FlapServiceComponent serviceFactory, RetainedComponent moduleFactory) {
        this.serviceFactory = serviceFactory;
        this.moduleFactory = moduleFactory;
    }
}
