/*
 * Shared stateless ScopeProvider whose getProvider always returns EmptyContext.INSTANCE.
 */
package unnamed;

public final class ProviderSingleton implements ScopeProvider {
   public static final ProviderSingleton instance = new ProviderSingleton();

   @Override
   public final ExecutionContext getProvider() {
      return EmptyContext.INSTANCE;
   }
}
