/*
 * Library code that the original build merged into TaggedActionHandler: a component-factory role
 * (create(scope) forwarding to a lambda) and the Compose spring animation-spec role (the spring
 * constructor, isInfinite as isAvailable and the four VectorizedFiniteAnimationSpec methods) the
 * Open Measurement region/output-device helpers, and the accessibility commands of Material's
 * SwipeDismissBehavior and ViewPager2 (perform). Left out of the build because it
 * needs those libraries' internals; nothing in the app builds these kinds. The members stand here
 * verbatim, as they stood in the class, but for the constructor's name.
 */
package unnamed;

import android.app.UiModeManager;
import android.graphics.Region;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.viewpager2.widget.ViewPager2;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedActionHandlerLibraryKinds implements InstanceProvider, AccessibilityViewCommand, VectorSpec, WebViewCompat.WebMessageListener {
   public final byte kind;
   public Object target;

   /**
    * Delegates to the ActionHandler3 target with the given scope; kind plays no part here.
    */
   @Override
   public Object create(ProviderScope scope) {
      return ((ActionHandler3)this.target).invoke(scope);
   }

   /**
    * This method and the other three animation-spec methods forward their arguments unchanged to
    * the EventStoreState target built by the spring constructor.
    */
   @Override
   public long getDurationNanos(hv initialValue, hv targetValue, hv initialVelocity) {
      return ((EventStoreState)this.target).getDurationNanos(initialValue, targetValue, initialVelocity);
   }

   @Override
   public hv getEndVelocity(hv initialValue, hv targetValue, hv initialVelocity) {
      return ((EventStoreState)this.target).getEndVelocity(initialValue, targetValue, initialVelocity);
   }

   @Override
   public hv getValueFromNanos(long playTimeNanos, hv initialValue, hv targetValue, hv initialVelocity) {
      return ((EventStoreState)this.target).getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
   }

   @Override
   public hv getVelocityFromNanos(long playTimeNanos, hv initialValue, hv targetValue, hv initialVelocity) {
      return ((EventStoreState)this.target).getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
   }

   /**
    * Always uses kind 19 and wraps a float animation in an EventStoreState. The combination of
    * dampingRatio 1, stiffness 1500 and a null threshold reuses he2.INSTANCE; a non-null threshold
    * gets a new DispatchingWrapper; any other pair with a null threshold gets a new
    * MultiRoleHolder.
    */
   public TaggedActionHandlerLibraryKinds(float dampingRatio, float stiffness, hv visibilityThreshold) {
      this.kind = 19;
      int[] mappings = SpringMappings.values;
      FloatAnimations animations;
      if(visibilityThreshold == null && dampingRatio == 1.0F && stiffness == 1500.0F) {
         animations = he2.INSTANCE;
      } else if(visibilityThreshold != null) {
         animations = new DispatchingWrapper(dampingRatio, stiffness, visibilityThreshold);
      } else {
         animations = new MultiRoleHolder(dampingRatio, stiffness);
      }

      this.target = new EventStoreState(animations);
   }

   /**
    * Always reports false, whatever the kind or target.
    */
   @Override
   public boolean isAvailable() {
      return false;
   }

   /**
    * Works only for instances whose target is a Region, either built with kind 5 by the
    * single-byte constructor or given one directly.
    */
   public void setRegion(IntBounds bounds) {
      ((Region)this.target).set(bounds.left, bounds.top, bounds.right, bounds.bottom);
   }

   /**
    * Returns an all-zero rect JSON with a noOutputDevice flag. The flag is true only when the UI
    * mode type is television (4) and OutputDeviceMonitor.status is NOT_DETECTED; normal (1) and
    * other modes, or a missing UiModeManager, always give false. A JSONException while setting the
    * flag is logged, and the rect is returned without the flag.
    */
   public JSONObject buildOutputDeviceJson(View view) {
      boolean noOutputDevice = false;
      JSONObject json = OmidJson.createRectJson(0, 0, 0, 0);
      DeviceOutputState currentStatus = OutputDeviceMonitor.status;
      UiModeManager uiModeManager = DeviceProfile.uiModeManager;
      DeviceKind deviceKind;
      if(uiModeManager != null) {
         int modeType = uiModeManager.getCurrentModeType();
         if(modeType == 1) {
            deviceKind = DeviceKind.MOBILE;
         } else if(modeType == 4) {
            deviceKind = DeviceKind.CTV;
         } else {
            deviceKind = DeviceKind.OTHER;
         }
      } else {
         deviceKind = DeviceKind.OTHER;
      }

      // output detection is only reported for connected TV devices
      DeviceOutputState status = deviceKind != DeviceKind.CTV ? DeviceOutputState.UNKNOWN : OutputDeviceMonitor.status;
      switch(status) {
      case NOT_DETECTED:
         noOutputDevice = true;
         break;
      default:
         break;
      }

      try {
         json.put("noOutputDevice", noOutputDevice);
      } catch (JSONException e) {
         Log.e("OMIDLIB", "Error with setting output device status", e);
      }

      return json;
   }

   /**
    * Returns whether the action was taken: kind 11 drives a SwipeDismissBehavior, and every other
    * kind advances a pager.
    */
   @Override
   public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
      switch(this.kind) {
      case 11:
         SwipeDismissBehavior behavior = (SwipeDismissBehavior)this.target;
         boolean dismissed;
         // When behavior.w(view) returns false, nothing moves and false is returned.
         if(behavior.w(view)) {
            boolean rtl = view.getLayoutDirection() == 1;
            int direction = behavior.e;
            int offset;
            // Example: in a right-to-left layout with direction 0, offset is minus the width, so
            // the view shifts left. In a left-to-right layout with direction 0, neither condition
            // holds and the view shifts right by its width.
            if(direction == 0 && rtl || direction == 1 && !rtl) {
               offset = -view.getWidth();
            } else {
               offset = view.getWidth();
            }

            WeakHashMap views = ViewRegistry.views;
            view.offsetLeftAndRight(offset);
            // The view is shifted and made fully transparent before the listener runs, so
            // onDismiss already sees it in that state.
            view.setAlpha(0.0F);
            CanvasTransform listener = behavior.b;
            if(listener != null) {
               listener.onDismiss(view);
            }

            dismissed = true;
         } else {
            dismissed = false;
         }

         return dismissed;
      default:
         ViewPager2 pager = (ViewPager2)view;
         AudioRoutingMonitor monitor = (AudioRoutingMonitor)this.target;
         // The next index is read from the view passed in, but the page change is applied to
         // monitor.hostView and only when its K flag is set. true is returned either way.
         int nextItem = pager.getCurrentItem() + 1;
         ViewPager2 hostPager = (ViewPager2)monitor.hostView;
         if(hostPager.K) {
            hostPager.c(nextItem, true);
         }

         return true;
      }
   }

   // WebViewCompat.WebMessageListener role of TaggedActionHandler (built only by the left-out TaskDispatcher2LibraryKinds)
   /**
    * Forwards only the message's data string to the MessageHost target, with the fixed second
    * argument "4"; the origin, frame flag and reply proxy are not used.
    */
   @Override
   public void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy) {
      String data = message.getData();
      ((MessageHost)this.target).handleMessage(data, "4");
   }
}
