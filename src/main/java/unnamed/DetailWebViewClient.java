/*
 * Feeds WebView page events for the article detail screen into its UriOptions: finished and
 * failed pages schedule a WebViewResetTask, finished pages record the URL and may inject a script,
 * and errors zero the progress. It also records redirect origins per ad slot and stops navigation
 * to blocked hosts. Each navigation is timed for the back handling and runs the load callback;
 * a finished page is reported to the screen's listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import flipboard.activities.DetailActivity;
import flipboard.app.R;
import flipboard.model.FeedItem;

public final class DetailWebViewClient extends ArticleWebViewClient {
   public final UriOptions owner;

   public DetailWebViewClient(UriOptions owner, Context context, FeedItem item) {
      super(context, item);
      this.owner = owner;
   }

   @Override
   public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
      super.doUpdateVisitedHistory(view, url, isReload);
      // The history callback is optional and runs after the superclass has handled the visit.
      this.owner.lastNavigationTime = SystemClock.uptimeMillis();
      Runnable callback = this.owner.loadCallback;
      if (callback != null) {
         callback.run();
      }
   }

   @Override
   public final void onLoadResource(WebView view, String url) {
      Object[] args = new Object[]{url};
      ArticleWebViewClient.LOG.debug("load resource %s", args);
      super.onLoadResource(view, url);
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      Object[] args = new Object[]{url};
      ArticleWebViewClient.LOG.debug("page finished %s", args);
      UriOptions owner = this.owner;
      // Stores the finished page's URL before the superclass handling and the reset task.
      owner.currentUrl = url;
      super.onPageFinished(view, url);
      owner.scheduler.schedule(new WebViewResetTask(owner, (byte) 1));
      DetailWebViewListener listener = owner.listener;
      if (listener != null) {
         listener.onPageFinished(url);
      }
      // Inject the script once per page, only when enabled.
      if (view != null && owner.contentView != null && owner.injectionEnabled && !owner.scriptInjected) {
         // The flag is set before evaluateJavascript, so a repeated onPageFinished cannot inject
         // again while the script is pending.
         owner.scriptInjected = true;
         view.evaluateJavascript(owner.injectionScript, new ScriptCallback(owner, (byte) 2));
      }
   }

   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      Object[] args = new Object[]{url};
      ArticleWebViewClient.LOG.debug("page started %s", args);
      super.onPageStarted(view, url, favicon);
   }

   @Override
   public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      Object[] args = new Object[]{errorCode, description, failingUrl};
      ArticleWebViewClient.LOG.debug("page error %s - %s - %s", args);
      super.onReceivedError(view, errorCode, description, failingUrl);
      UriOptions owner = this.owner;
      owner.scheduler.schedule(new WebViewResetTask(owner, (byte) 1));
      // Errors reset progress to 0 in the state and, when a progress holder is attached, on the
      // detail activity's progress bar.
      owner.progress = 0;
      TypedHolder holder = owner.progressHolder;
      if (holder != null) {
         ((DetailActivity) holder.secondary).getProgressBar().setProgress(0);
      }
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      // Only top-level navigations that are redirects or lack a user gesture count; an ordinary
      // tap on a link is skipped.
      if (request.isForMainFrame() && (request.isRedirect() || !request.hasGesture())) {
         int adSlot = ((Number) this.owner.activity.getReferringAdId().getValue()).intValue();
         if (adSlot > 0) {
            String url = request.getUrl().toString();
            Boolean debugFlag = AdController.debugFlag;
            if (adSlot > 0 && url != null) {
               // Remember the scheme and host reached through a redirect for this ad slot.
               Uri uri = Uri.parse(url).normalizeScheme();
               String scheme = uri.getScheme();
               String host = uri.getHost();
               if (("http".equals(scheme) || "https".equals(scheme)) && host != null && !host.isEmpty()) {
                  AdController.lruCache.put(adSlot, scheme + "://" + host);
               }
            }
         }
      }

      // Recording never changes the outcome; the superclass still decides whether to override.
      return super.shouldOverrideUrlLoading(view, request);
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      // A blocked URL is logged with its host, a message is shown, and true is returned so the
      // WebView does not load it.
      if (ImageSizeResolver.isBlockedUrl(url)) {
         Object[] args = new Object[]{ImageSizeResolver.hostOf(url)};
         ArticleWebViewClient.LOG.warn("Blocked in-app browser navigation to blocklisted host: %s", args);
         Logger3.showMessage(view, view.getContext(), R.string.ad_destination_blocked);
         return true;
      } else {
         return super.shouldOverrideUrlLoading(view, url);
      }
   }
}
