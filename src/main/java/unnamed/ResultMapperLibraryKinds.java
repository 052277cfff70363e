/*
 * Library code that the original build merged into ResultMapper: Compose draw-scope content (7),
 * the leanback scroll clamp read from composition locals (11) and layout-node checks (23, 24).
 * Nothing in the app constructs these kinds. Moved here verbatim (switch of invoke()); left out
 * of the build.
 */
package unnamed;

import android.content.Context;

final class ResultMapperLibraryKinds {
   public byte $$delegatingFlag;

   Object invoke(Object value) {
      switch(this.$$delegatingFlag) {
      case 7:
         ((DrawScope2)value).drawContent();
         return Unit.INSTANCE;
      case 11: {
         PersistentHashMap locals = (PersistentHashMap)value;
         ProvidableCompositionLocal key = CompositionLocals.localContext;
         Context context = (Context)GsonHelper.resolveLocal(locals, key);
         // Picks the clamp object by whether the package manager reports the leanback software
         // feature. The context is read from the composition locals and must be non-null.
         if (context.getPackageManager().hasSystemFeature("android.software.leanback")) {
            return ScrollClampDefault.INSTANCE;
         }

         ScrollClamp.Companion.getClass();
         return ScrollClampLeanback.INSTANCE;
      }
      case 23: {
         MediaConstants node = (MediaConstants)value;
         LayoutNode layoutNode;
         if (node instanceof LayoutNode) {
            layoutNode = (LayoutNode)node;
         } else {
            layoutNode = null;
         }

         // Logs an error only for a deactivated layout node. Other nodes and active ones pass
         // silently, and Unit is returned either way.
         if (layoutNode != null && layoutNode.deactivated) {
            AppLog.error("Apply is called on deactivated node " + node);
         }

         return Unit.INSTANCE;
      }
      case 24:
         // Returns false for ValueNode inputs and true for any other node.
         return ((NodeValue)value) instanceof ValueNode ? Boolean.FALSE : Boolean.TRUE;
      }
      return null;
   }
}
