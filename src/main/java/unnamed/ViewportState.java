/*
 * Carries a finished layout measurement: fixed width and height, a property map and two callbacks,
 * all exposed through MeasuredLayout getters. notifyCompleted hands the completion callback a
 * placement scope taken from the owning layout node's outer coordinator, and prefers the lookahead
 * one while the host is looking ahead.
 */
package unnamed;

import java.util.Map;

public final class ViewportState implements MeasuredLayout {

    public final int width;
    public final int height;
    public final Map properties;
    public final ActionHandler3 resultCallback;
    public final MeasureScopeState host;
    public final CoordinatorHost environment;
    public final ActionHandler3 completionCallback;

    public ViewportState(int width, int height, Map properties, ActionHandler3 resultCallback, MeasureScopeState host, CoordinatorHost environment, ActionHandler3 completionCallback) {
        this.width = width;
        this.height = height;
        this.properties = properties;
        this.resultCallback = resultCallback;
        this.host = host;
        this.environment = environment;
        this.completionCallback = completionCallback;
    }

    @Override
    public final Map getProperties() {
        return this.properties;
    }

    @Override
    public final void notifyCompleted() {
        LayoutTreeNode lookahead = this.environment.layoutNode;
        // The lookahead scope is used only when the host reports lookahead and the outer
        // coordinator has a lookahead delegate; a null delegate falls through to the regular
        // placement scope below.
        if (this.host.isLookingAhead()) {
            LookaheadPart intrinsicMeasurable = ((Coordinator) lookahead.nodeChain.outerCoordinator).lookaheadDelegate;
            if (intrinsicMeasurable != null) {
                this.completionCallback.apply(intrinsicMeasurable.placementScope);
                return;
            }
        }
        this.completionCallback.apply(((Coordinator) lookahead.nodeChain.outerCoordinator).placementScope);
    }

    @Override
    public final ActionHandler3 getResultCallback() {
        return this.resultCallback;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }
}
