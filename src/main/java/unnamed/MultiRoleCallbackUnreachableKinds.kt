/*
 * The final branch of MultiRoleCallback.accept stays out of the build, verbatim (label 14 is back): an UpdateSignal
 * handed to a section tracker registry (trackers(), SectionTracker.settings.enabled, track(section, payload)); the
 * tree's SectionTracker records item impressions and has none of these, ResultHolder here is an unrelated consumer,
 * and the registry is not written. Restoring the else branch would also make accept cast every unhandled label's
 * value. HOLD (h48c, time).
 */
package unnamed

object MultiRoleCallbackUnreachableKinds {
   fun accept(label: Byte, o: Any, b: Any?) {
      when (label.toInt()) {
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
