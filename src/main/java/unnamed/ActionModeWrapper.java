/*
 * Provides an action mode on top of an ActionBarContextView. The title, subtitle and custom view
 * are delegated to the context view. Menu preparation, menu changes and item clicks are forwarded
 * to the callback holder. finish uses the titleOptional field as a one-shot guard, so the
 * callback's onDestroyActionMode2 runs at most once. context, contextView, callback and menu must
 * be assigned before any method here is used.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeWrapper extends EnumBase implements MenuCallback {
    
    public Context context;
    public ActionBarContextView contextView;
    public HolderWrapper callback;
  
    /**
     * The custom view is held only weakly, so this wrapper does not keep it alive. getCustomView
     * returns null when no view was set or when the view has been collected.
     */
    public WeakReference customViewRef;
  
    public boolean titleOptional;

    public MenuModel menu;

    @Override
    public final void setTitleOptional(boolean b) {
        this.titleOptionalHint = b;
        contextView.setTitleOptional(b);
    }

    @Override
    public final void finish() {
        // After the first finish, later calls return immediately and never reach the callback
        // again.
        if (titleOptional) {
            return;
        }
        titleOptional = true;
        callback.onDestroyActionMode2(this);
    }

    @Override
    public final View getCustomView() {
        WeakReference customViewRef = this.customViewRef;
        return customViewRef != null ? (View) customViewRef.get() : null;
    }

    @Override
    public final MenuModel getMenu() {
        return menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // A new inflater is created on every call, built on the context view's context.
        return new ContextMenuInflater(contextView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return contextView.getTitle();
    }

    @Override
    public final void onMenuChanged(MenuModel menuModel) {
        // A menu change first re-runs preparation through invalidateMenu, then shows the overflow,
        // but only if the context view currently has a presenter.
        invalidateMenu();
        OverflowPresenter presenter = contextView.d;
        if (presenter != null) {
            presenter.showOverflow();
        }
    }

    @Override
    public final void invalidateMenu() {
        callback.onPrepareActionMode(this, menu);
    }

    @Override
    public final boolean onMenuItemClicked(MenuModel menuModel, MenuItem item) {
        // Clicks are routed to the callback's target, which must be an EventStoreState.
        return ((EventStoreState) callback.target).onActionItemClicked(this, item);
    }

    @Override
    public final boolean isTitleOptional() {
        // This reads the context view's flag, not the titleOptional field that finish uses.
        return contextView.L;
    }

    @Override
    public final void setCustomView(View view) {
        contextView.setCustomView(view);
        // Passing null clears both the displayed view and the weak reference.
        customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public final void setSubtitleResource(int resId) {
        // The resource id is resolved through context and then passed to the CharSequence
        // overload.
        setSubtitle(context.getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitleResource(int resId) {
        setTitle(context.getString(resId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        contextView.setTitle(title);
    }

    public ActionModeWrapper(byte b) {
        super(b);
    }
}
