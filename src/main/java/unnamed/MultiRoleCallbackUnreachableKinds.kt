/*
 * App kinds of MultiRoleCallback.accept that stay out of the build, verbatim as they stood in the class's accept switch;
 * nothing in the tree constructs them. Label 14: an error report through the web detail view's state controller; that
 * state is the tree's UriOptions (h46), which has no controller, and nothing says what reporting does. The final branch:
 * an UpdateSignal handed to a section tracker registry (trackers(), SectionTracker.settings.enabled, track(section,
 * payload)); the tree's SectionTracker records item impressions and has none of these, and ResultHolder here is an
 * unrelated consumer. Restoring the else branch would also make accept cast every unhandled label's value.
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
