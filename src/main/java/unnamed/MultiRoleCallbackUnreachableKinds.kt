/*
 * App kinds of MultiRoleCallback.accept that nothing in the tree constructs and whose classes exist
 * nowhere: label 14 (an error report on the web detail view's DetailState controller) and the final
 * branch (an UpdateSignal handed to a section tracker registry). Left out of the build; the lines
 * stand here verbatim, as they stood in the class's accept switch.
 */
package unnamed

object MultiRoleCallbackUnreachableKinds {
   fun accept(label: Byte, o: Any, b: Any?) {
      when (label.toInt()) {
         14 -> {
            o as Throwable
            (b as DetailState).controller.reportError()
            return
         }
         else -> {
            o as UpdateSignal
            val binding: SectionBinding = b as ResultHolder
            val registry = binding.registry
            val map = registry.trackers()
            val section = binding.section
            val tracker = map[section] as SectionTracker?
            if (tracker != null && tracker.settings.enabled) {
               val tracker1 = registry.trackers()[section] as SectionTracker?
               if (tracker1 != null) {
                  tracker1.track(section, binding.payload)
               }
            }
            return
         }
      }
   }
}
