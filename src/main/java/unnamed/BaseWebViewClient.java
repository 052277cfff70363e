/*
 * An abstract WebViewClient that adds only a mutable loaded flag, which is false until something
 * sets it.
 */
package unnamed;

import android.webkit.WebViewClient;

public abstract class BaseWebViewClient extends WebViewClient {
   public boolean loaded;
}
