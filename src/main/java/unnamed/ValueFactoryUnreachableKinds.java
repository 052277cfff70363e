/*
 * Kinds of ValueFactory that nothing in the tree builds (0: the session's network client with the
 * shared cache and request interceptors of kinds 9 and 7; 13: an MRAID flags constant), whose
 * classes exist nowhere. Left out of the build; the case bodies stand here verbatim, one static
 * method per kind, as they stood in ValueFactory.invoke.
 */
package unnamed;

import kotlin.Unit;

import flipboard.mraid.MraidView;

import java.util.ArrayList;

final class ValueFactoryUnreachableKinds {
   static Object kind0() {
      Object result;
      int i = 1;
      ArrayList list = null;
      do {
         {
            AppSessionManager manager = AppSessionManager.instance;
            // Starts from toBuilder() on the session's network client, then sets the shared HTTP
            // cache and appends two request interceptors to the end of the builder's list, kind 9
            // before kind 7.
            NetworkClientBuilder builder = manager.getNetwork().client.toBuilder();
            builder.cache = (HttpCache) HttpCacheHolder.cache.getValue();
            ArrayList interceptors = builder.interceptors;
            interceptors.add(new RequestInterceptor((byte) 9));
            interceptors.add(new RequestInterceptor((byte) 7));
            result = new NetworkClient(builder);
            break;
         }
      } while (false);
      return result;
   }

   static Object kind13() {
      Object result;
      int i = 1;
      ArrayList list = null;
      do {
         {
            int flags = MraidView.NO_FLAGS;
            result = Unit.INSTANCE;
            break;
         }
      } while (false);
      return result;
   }
}
