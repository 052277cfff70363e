/*
 * LEFT OUT of the build (not in sources.list): library code that the original build merged into FetchSectionsCoroutine.kt.
 * collectStates is androidx-datastore's data-migration step (DataMigrationInitializer.runMigrations: shouldMigrate,
 * migrate and cleanUp over a SharedPreferences view); the served datastore library builds its own. Moved here verbatim.
 */
package unnamed

// Runs each step whose check passes, records it, and feeds the migrated value on to the next step.
suspend fun collectStates(steps: List<MigrationStep>, result: ArrayList<PrefsMigrationCoroutine>, initial: Any?) : Any? {
  var current = initial
  for (step in steps) {
    if (step.check(current) as Boolean) {
      result.add(PrefsMigrationCoroutine(0, null, step))
      val snapshot = PrefsSnapshot(step.prefs, step.keys)
      current = step.migrator.run(snapshot, current)
    }
  }
  return current
}
