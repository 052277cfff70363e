/*
 * Plays many callback roles from one class: the byte kind picks the behavior, and the shared
 * delegate is cast to whatever type that role expects. The kind set by a constructor decides which
 * branch of accept and apply runs. The other interface methods ignore the kind and assume the
 * delegate already has the right type, so a mismatched pairing fails with ClassCastException. One
 * group of methods reads push-message parameters from a wrapped Bundle under both the short
 * "gcm.n." and long "gcm.notification." key forms. Others drive RecyclerView layout and animation,
 * lazy-list prefetch, pointer-event merging, media-session commands and screen events.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.browse.MediaBrowser;
import android.media.session.MediaController;
import android.os.Bundle;
import android.os.Parcel;
import android.service.media.MediaBrowserService;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import flipboard.activities.JsonExplorerActivity;
import flipboard.gui.MetricBar;
import flipboard.gui.board.ProfileHeaderView;
import flipboard.model.BoardsResponse;
import flipboard.widget.FlipboardWidgetMedium;
import flipboard.widget.FlipboardWidgetSmall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Both fields are final, so one instance serves exactly one role for its whole lifetime.
 */
public class MultiRoleAdapter implements ThrowingConsumer, io.reactivex.rxjava3.functions.Function, io.reactivex.rxjava3.functions.Predicate {
    /**
     * Role selector read by accept and apply. A value matched by no case falls into the default
     * branch: Section loading in accept, error-to-stream in apply.
     */
    public final byte kind;
    /**
     * Target object of the current role. Its runtime type must match what the chosen kind or the
     * called method casts it to.
     */
    public final Object delegate;
    
    
    /**
     * General constructor. The caller must pass a delegate whose type matches what the given kind
     * and the methods it will call expect.
     */
    public MultiRoleAdapter(Object delegate, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
    }
    
    
    
    
    
    
    
    @Override
    public boolean test(Object obj) { return obj.equals(delegate); }
    
    
    /**
     * Dispatches on kind. Most cases first force a null check on obj through getClass(), so a null
     * argument throws NullPointerException before any side effect.
     */
    @Override
    public void accept(Object obj) {
        Object delegate;
        byte kind = this.kind;
        delegate = this.delegate;
        switch (kind) {
            // Kind 0: any connectivity event tells the service that the network is available.
            case 0: {
                obj.getClass();
                ((flipboard.toolbox.usage.UsageManager) delegate).networkBecameAvailable();
                return;
            }
            // Kind 6: on a lifecycle event, destroys the host of every hosted page; pages without
            // a host are skipped.
            case 6: {
                ((LifecycleEvent) obj).getClass();
                for (TagBase page : (List<TagBase>) ((HomeCarouselAdapter) delegate).pages) {
                    if (page instanceof SectionPage) {
                        TopicSpacePage host = ((SectionPage) page).host;
                        if (host != null) host.onDestroy();
                    }
                }
                return;
            }
            // Kind 16: the failure is logged at debug level only when that logger is enabled, then
            // forwarded to the subject's onError. The log tag is the base tag for the main logger
            // and "TAG: name" for any other logger.
            case 16: {
                Throwable th = (Throwable) obj;
                th.getClass();
                FlipLogger w = PromotedStoryboardLoader.log;
                w.getClass();
                if (w.enabled) {
                    String tag = w == FlipLogger.MAIN ? FlipLogger.TAG : FlipLogger.TAG + ": " + w.name;
                    Log.d(tag, "promoted content FSA failed to load, dropping promoted content");
                }
                ((ResultSubject) delegate).onError(th);
                return;
            }
            // Default kind: the loaded list replaces the section's items, then the loading flag is
            // cleared.
            default: {
                List list = (List) obj;
                list.getClass();
                Section section = (Section) delegate;
                section.setItems(list);
                section.setInProgress(false);
            }
        }
    }
    
    @Override
    public Object apply(Object objArr) {
        Object delegate = this.delegate;
        switch (kind) {
            // Kind 10 uses the loaded drawable only for a null check and returns the bound
            // ImageView.
            case 10: {
                Drawable drawable = (Drawable) objArr;
                drawable.getClass();
                return (ImageView) delegate;
            }
            // Default kind maps any non-null error to the stored stream.
            default: {
                Throwable th2 = (Throwable) objArr;
                th2.getClass();
                return (io.reactivex.rxjava3.core.Observable) delegate;
            }
        }
    }
    
    
    
    
    

    

    
    

    
    
    
    
    
    

}
