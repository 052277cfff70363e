/*
 * Shared stateless ScopeProvider whose getProvider always returns EmptyContext.INSTANCE.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class ProviderSingleton implements CoroutineScope {
   public static final ProviderSingleton instance = new ProviderSingleton();

   @Override
   public final CoroutineContext getCoroutineContext() {
      return EmptyCoroutineContext.INSTANCE;
   }
}
