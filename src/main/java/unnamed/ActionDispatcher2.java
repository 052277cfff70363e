/*
 * No-argument callback that runs one of eight actions on a node, chosen by variant.
 */
package unnamed;

import kotlin.Unit;

public final class ActionDispatcher2 implements p14 {
   public final byte variant;
   public final xs1 node;

   public ActionDispatcher2(xs1 node, byte variant) {
      this.variant = variant;
      this.node = node;
   }

   @Override
   public final Object invoke() {
      byte variant = this.variant;
      Unit unit = Unit.INSTANCE;
      xs1 node = this.node;
      // Variants 0 and 4 both call hc8.C and return q7a.a. Variants 1, 2, 3, 5 and 6 act on node
      // fields, and they and the default case return Boolean.TRUE.
      switch(variant) {
      case 0:
         hc8.C(node);
         return unit;
      case 1:
         node.O.e(true);
         break;
      case 2:
         node.O.a(true);
         break;
      case 3:
         node.O.c();
         break;
      case 4:
         hc8.C(node);
         return unit;
      case 5:
         node.O.o();
         break;
      case 6: {
         os1 runner = node.L.w;
         int action = node.P.e;
         runner.b.r.b(action);
         break;
      }
      default: {
         sm5 state = node.L;
         ru3 requester = node.Q;
         // When state.b() is false, ru3.a is called on the requester. Otherwise the controller's b
         // is called if c is not null.
         if(!state.b()) {
            ru3.a(requester);
         } else {
            i59 controller = state.c;
            if(controller != null) {
               ((vg2)controller).b();
            }
         }

         return Boolean.TRUE;
      }
      }

      return Boolean.TRUE;
   }
}
