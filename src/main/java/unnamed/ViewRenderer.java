/*
 * Provides a render method that passes its four arguments unchanged to one ViewRenderDelegate
 * created with each instance.
 */
package unnamed;

public final class ViewRenderer extends Descriptor {
    public final ViewRenderDelegate renderer = new ViewRenderDelegate();

    public final void render(ListUpdateSink listUpdateSink, RenderReceiver receiver, FetchOptions fetchOptions, RenderQuery query) {
        this.renderer.render(listUpdateSink, receiver, fetchOptions, query);
    }
}
