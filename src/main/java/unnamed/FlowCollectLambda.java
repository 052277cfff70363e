/*
 * Wraps an upstream flow. On collection, it forwards to that flow with a collector built from
 * count and the downstream collector; variant selects which collector type is built.
 */
package unnamed;

import kotlin.Unit;

public final class FlowCollectLambda implements ar3 {
   public final byte variant;
   public final ar3 upstream;
   public final int count;

   public FlowCollectLambda(ar3 upstream, int count, byte variant) {
      this.variant = variant;
      this.upstream = upstream;
      this.count = count;
   }

   @Override
   public final Object a(cr3 collector, mq1 continuation) {
      byte variant = this.variant;
      Object unit = Unit.INSTANCE;
      int count = this.count;
      ar3 upstream = this.upstream;
      switch(variant) {
      case 0: {
         // A new y28 is made for each collection, so separate collections never share a counter.
         y28 counter = new y28();
         Object result = upstream.a(new xr3(counter, count, collector), continuation);
         // COROUTINE_SUSPENDED is passed back so the caller suspends; any other result collapses
         // to q7a.a.
         return result == pt1.COROUTINE_SUSPENDED ? result : unit;
      }
      default: {
         // Variant 1 casts upstream to FlowCollectLambda, so any other upstream type throws
         // ClassCastException.
         Object result = ((FlowCollectLambda)upstream).a(new m87(collector, count), continuation);
         return result == pt1.COROUTINE_SUSPENDED ? result : unit;
      }
      }
   }
}
