/*
 * The view-model component: one provider for each view-model class the service component builds.
 */
package unnamed;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.internal.Provider;

/**
 * Holds the component's bindings as public raw Provider fields, one per view-model factory, with
 * no constructor or methods. Each field stays null until code outside the class assigns it, and a
 * raw Provider gives its value as an unchecked Object.
 */
public final class ViewModelBindings implements ViewModelComponent {
    public Provider loginFactory;
    public Provider stateFactory;
    public Provider commentFactory;
    public Provider flowFactory;
    public Provider profileFactory;
    public Provider boardFactory;
    public Provider followFactory;
    public Provider branchLinkFactory;
    public Provider contentFactory;
    public Provider commentListFactory;
    public Provider inviteFactory;
    public Provider inviteOptionsFactory;
    public Provider mentionFactory;
    public Provider branchShareFactory;
    public Provider sectionFactory;
    public Provider branchInviteFactory;
}
