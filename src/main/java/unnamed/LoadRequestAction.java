/*
 * Starts a load for one MediaEntry through the host's controller. When the pending result
 * completes, a LoadCompletion runs on a host-bound executor and carries the event and both cache
 * flags.
 */
package unnamed;

public final class LoadRequestAction implements LoadAction {
   public final MediaLoadHost host;
   public final MediaEntry key;
   public final boolean ignoreCache;
   public final boolean forceRefresh;

   public LoadRequestAction(MediaLoadHost host, MediaEntry key, boolean ignoreCache, boolean forceRefresh) {
      this.host = host;
      this.key = key;
      this.ignoreCache = ignoreCache;
      this.forceRefresh = forceRefresh;
   }

   @Override
   public final void execute(EventData event) {
      final MediaLoadHost loadHost = this.host;
      // Wraps the key in a one-element list, so exactly one item is requested.
      PendingResult result = loadHost.controller.loadItems(event, ListFactory.singleton(this.key), -1, -9223372036854775807L);
      LoadCompletion completion = new LoadCompletion(0);
      completion.host = loadHost;
      completion.event = event;
      completion.ignoreCache = this.ignoreCache;
      completion.forceRefresh = this.forceRefresh;
      HostExecutor executor = new HostExecutor(loadHost, (byte)5);
      // The completion is filled in before the listener is attached, so it is fully set up
      // whenever the result finishes.
      result.addListener(new FutureCallbackRunner(result, completion, (byte)0), executor);
   }
}
