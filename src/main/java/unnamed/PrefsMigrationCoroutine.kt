/*
 * Runs one of two data-store migration steps as a restartable suspend lambda: kind 0 deletes
 * migrated keys from SharedPreferences, and kind 1 forwards to a PendingMigration's migrate.
 * invoke builds a fresh instance through create and starts it with Unit. The invoked flag
 * separates the first run from a later resumption, which only rethrows a failed result.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class PrefsMigrationCoroutine(
    @JvmField val kind: Byte,
    completion: Continuation<*>?,
    @JvmField val target: Any?
) : BaseSuspendLambda(1, completion), Function1<Any?, Any?> {

    @JvmField
    var invoked = false

    override fun invoke(p1: Any?): Any? {
        val completion = p1 as Continuation<*>
        when (kind.toInt()) {
            0 -> return (create(completion) as PrefsMigrationCoroutine).invokeSuspend(Unit)
            else -> return (create(completion) as PrefsMigrationCoroutine).invokeSuspend(Unit)
        }
    }

    override fun create(completion: Continuation<*>): Continuation<*> {
        when (kind.toInt()) {
            0 -> return PrefsMigrationCoroutine(0, completion, target as PrefsMigration)
            else -> return PrefsMigrationCoroutine(1, completion, target as PendingMigration)
        }
    }

    override fun invokeSuspend(o: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                if (invoked) {
                    if (!invoked) {
                        StateFailures.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(o)
                } else {
                    ResultChecks.throwOnFailure(o)
                    val migration = target as PrefsMigration
                    invoked = true
                    val editor = migration.sharedPrefs.value.edit()
                    val keys = migration.keysToMigrate
                    // A null key set clears every entry; otherwise only the listed keys are
                    // removed.
                    if (keys == null) {
                        editor.clear()
                    } else {
                        for (key in keys as Set<String>) {
                            editor.remove(key)
                        }
                    }
                    // commit writes synchronously; a false return reports an I/O failure and skips
                    // the remaining cleanup.
                    if (!editor.commit()) {
                        Failures.ioFailure("Unable to delete migrated keys from SharedPreferences.")
                        return null
                    }
                    // The preferences file itself is deleted only when nothing is left in it, and
                    // afterwards the key set is emptied.
                    if (migration.sharedPrefs.value.all.isEmpty()) {
                        PrefsFileDeleter.delete(migration.context, migration.name)
                    }
                    keys?.clear()
                    if (Unit == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                var result = o
                if (invoked) {
                    if (invoked) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        StateFailures.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val task = target as PendingMigration
                    invoked = true
                    // migrate receives this coroutine as its continuation; a COROUTINE_SUSPENDED
                    // result is returned unchanged so the caller suspends until resumption.
                    result = task.migrate(this)
                    if (result === suspended) {
                        result = suspended
                    }
                }
                return result
            }
        }
    }
}
