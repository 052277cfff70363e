/*
 * Sends an MraidView's host state to its page (kind 17): which optional features are missing,
 * the view's size and position as max size and default position (in dp), and viewability.
 */
package unnamed;

import flipboard.mraid.MraidView;

public final class MraidHandler {
    public final MraidView view;
    public final byte kind;

    public MraidHandler(MraidView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    private void send(String js) {
        view.getWebView().evaluateJavascript(js, null);
    }

    public void sendSupports() {
        for (MraidFeature feature : MraidFeature.values()) {
            if (!view.getSupportedFeatures().contains(feature)) {
                send("mraid.setSupports(\"" + feature.value + "\", false);");
            }
        }
    }

    public void sendPosition() {
        int width = ViewUtils.pxToDp(view.getWidth(), view.getContext());
        int height = ViewUtils.pxToDp(view.getHeight(), view.getContext());
        send("mraid.setMaxSize(" + width + ", " + height + ")");
        send("mraid.setDefaultPosition(" + ViewUtils.pxToDp(view.getPosition().left, view.getContext()) + ", "
                + ViewUtils.pxToDp(view.getPosition().top, view.getContext()) + ", " + width + ", " + height + ")");
    }

    public void setVisible(boolean visible) {
        send("mraid.setIsViewable(" + visible + ")");
    }

    /** Whether the ad's view is on screen, as last told (ViewFunctionReference kind 0). */
    public boolean isVisible;

    /** Tells the page whether the ad is viewable, and keeps whether its view is on screen. */
    public void notifyViewabilityAndSetIsVisible(boolean viewable, boolean visible) {
        setVisible(viewable);
        isVisible = visible;
    }
}
