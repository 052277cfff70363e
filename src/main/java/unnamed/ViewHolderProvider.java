/*
 * Creates and releases ViewHolders for a compose host view and chooses a rendering strategy for
 * each one. On API 29 and above it always uses NodeStrategy. Below that it tries a
 * reflection-based strategy, and after any failure a process-wide flag sends every later request
 * to a fallback that draws through a child layer added once. Component callbacks are registered
 * with the application context if the view is already attached, and an attach-state listener is
 * added as well. Creation and release are serialized on one lock.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import flipboard.app.R;

public final class ViewHolderProvider implements HolderSource {
    /**
     * This field is static, so one failure turns off the reflection strategy for every provider in
     * the process.
     */
    public static boolean useRenderNode = true;
    public NoOpDrawView graphicsLayer;
    public final ComposeHostView view;
    public final Object lock = new Object();
    public final ConfigChangeCallbacks componentCallbacks = new ConfigChangeCallbacks();
    public boolean registered;

    public ViewHolderProvider(ComposeHostView hostView) {
        this.view = hostView;
        if (hostView.isAttachedToWindow()) {
            Context context = hostView.getContext();
            // registered stops the same callbacks from being registered with the application
            // context twice.
            if (!this.registered) {
                context.getApplicationContext().registerComponentCallbacks(this.componentCallbacks);
                this.registered = true;
            }
        }
        hostView.addOnAttachStateChangeListener(new AttachStateListener(this, (byte) 0));
    }

    @Override
    public final void release(ViewHolder viewHolder) {
        synchronized (this.lock) {
            // The released flag makes release idempotent: a second call does nothing, and dispose
            // runs at most once per holder.
            if (!viewHolder.released) {
                viewHolder.released = true;
                viewHolder.dispose();
            }
        }
    }

    @Override
    public final ViewHolder obtainHolder() {
        ViewHolder viewHolder;
        synchronized (this.lock) {
            ComposeHostView hostView = this.view;
            if (Build.VERSION.SDK_INT >= 29) {
                RenderUtils.prepare(hostView);
            }
            RenderStrategy strategy;
            if (Build.VERSION.SDK_INT >= 29) {
                strategy = new NodeStrategy();
            } else if (useRenderNode) {
                try {
                    strategy = new ReflectionStrategy(this.view, new ProviderFactory(), new ProviderCache());
                } catch (Throwable unused) {
                    useRenderNode = false;
                    strategy = new FallbackStrategy(getOrCreateLayer(this.view));
                }
            } else {
                strategy = new FallbackStrategy(getOrCreateLayer(this.view));
            }
            viewHolder = new ViewHolder(strategy);
        }
        return viewHolder;
    }

    /**
     * Called only from within obtainHolder's lock, so the field is never raced.
     */
    public final CanvasViewGroup getOrCreateLayer(ComposeHostView hostView) {
        NoOpDrawView noOpDrawView = this.graphicsLayer;
        // The layer is created on first need and reused afterwards. It is added as a child of the
        // host view with clipping disabled and a tag that hides it in the inspector.
        if (noOpDrawView == null) {
            Context context = hostView.getContext();
            NoOpDrawView noOpDrawView2 = new NoOpDrawView(context);
            noOpDrawView2.setClipChildren(false);
            noOpDrawView2.setClipToPadding(false);
            noOpDrawView2.setTag(R.id.hide_graphics_layer_in_inspector_tag, Boolean.TRUE);
            hostView.addView(noOpDrawView2, -1);
            this.graphicsLayer = noOpDrawView2;
            return noOpDrawView2;
        }
        return noOpDrawView;
    }
}
