/*
 * The view-model component: one provider for each view-model class the service component builds.
 */
package unnamed;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.internal.Provider;

public final class ViewModelBindings implements ViewModelComponent {
    public Provider loginFactory;
    public Provider stateFactory;
    public Provider commentFactory;
    public Provider flowFactory;
    public Provider profileFactory;
    public Provider c42Factory;
    public Provider followFactory;
    public Provider gj3Factory;
    public Provider contentFactory;
    public Provider io5Factory;
    public Provider inviteFactory;
    public Provider zy5Factory;
    public Provider mentionFactory;
    public Provider t08Factory;
    public Provider sectionFactory;
    public Provider yu9Factory;
}
