/*
 * Code that the original build merged into ActionDispatcher4: kotlin-reflect descriptor and
 * member-scope internals (kinds 0, 13-15, 24-26), Room's table observers (19), other library
 * internals (1-4, 23), and the flip flow's search kinds (20-22) whose view models exist nowhere
 * (the flip flow binds its picker through FunctionReferenceLambda). Left out of the build because
 * it needs the libraries' internals; nothing in the app constructs these kinds.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ActionDispatcher4LibraryKinds {
    fun kind0(receiver: Any?, p1: Any?): Any? {
        val unit = Unit
                val annotationScope = receiver as AnnotationScope
                val fqName = annotationScope.annotationName(p1!!)

                if (fqName != null) {
                    // Only names in the read-only or mutable sets yield a qualifier; any other
                    // annotation name returns null straight away, before the report level is
                    // looked up.
                    val mode = when {
                        fqName in MutabilityAnnotations.readOnlyNames -> QualifierApplicabilityType.READ_ONLY
                        fqName in MutabilityAnnotations.mutableNames -> QualifierApplicabilityType.MUTABLE
                        else -> return null
                    }
                    val migration = annotationScope.state.reportLevelFor(fqName)

                    // An ignored level always gives null, and a warning level gives a qualifier
                    // only while warnings are enabled. For example, a warning-level name with
                    // warnings off returns null, and the same name with warnings on returns a
                    // qualifier marked as a warning.
                    if (!migration.isIgnore && (!migration.isWarning || annotationScope.warningsEnabled())) {
                        return MutabilityQualifier(mode, migration.isWarning)
                    }
                }
                return null
    }

    fun kind1(receiver: Any?, p1: Any?): Any? {
        val unit = Unit
                val it = p1 as Boolean
                val manager = receiver as AppSessionManager
                val trace = manager.pendingItems
                // `true` starts the manager; `false` runs the whole shutdown path below.
                if (it) {
                    manager.start()
                } else {
                    // Cancel and release run only when a source exists, but the list is cleared
                    // and the current item dropped in every case.
                    if (manager.source != null) {
                        trace.forEach { item ->
                            manager.coroutineScope.launch { manager.cancel(item) }
                        }
                        val current = manager.currentItem
                        if (current != null) {
                            manager.coroutineScope.launch { manager.release(current) }
                        }
                    }

                    // Each launched coroutine has already captured its own `item` and `current`,
                    // so clearing the list and nulling `currentItem` does not lose what those
                    // coroutines still have to cancel or release.
                    trace.clear()

                    manager.currentItem = null
                    manager.onStopped()
                }

                return unit
    }

    fun kind2_3(receiver: Any?, p1: Any?): Any? {
        val unit = Unit
                val request = p1 as PendingRequest
                (receiver as RequestHandler).handle(request)
                return unit
    }

    fun kind4(receiver: Any?, p1: Any?): Any? =
                (receiver as TextNormalizer).normalize(p1 as String)

    fun kind13(receiver: Any?, p1: Any?): Any? =
                (receiver as KeyResolver).resolve(p1 as String)

    fun kind14(receiver: Any?, p1: Any?): Any? =
                (receiver as ClassMemberScope).computeMembers(p1 as MemberName)

    fun kind15(receiver: Any?, p1: Any?): Any? =
                LazyMemberScope(receiver as ClassMemberScope, p1 as MemberSource)

    fun kind19(receiver: Any?, p1: Any?): Any? {
        val unit = Unit
                val tables = p1 as Set<*>
                val fragments = receiver as TableObserverRegistry

                // Observers are copied under the lock and notified after it is released, so
                // callbacks never run while the lock is held.
                val snapshot = fragments.lock.withLock {
                    fragments.observers.values.toList()
                }

                for (observer in snapshot) observer.onTablesChanged(tables)

                return unit
    }

    fun kind20(receiver: Any?, p1: Any?): Any? {
        val unit = Unit
                val query = p1 as String
                val currentQuery = receiver as MagazineSearchViewModel
                // The trimmed text is stored first, and the search then reads it back from the
                // state, so the stored query and the searched query are the same.
                val trimmed = query.trim().toString()
                val queryState = currentQuery.query
                queryState.value = trimmed
                currentQuery.search(queryState.value)

                return unit
    }

    fun kind21(receiver: Any?, p1: Any?): Any? {
        val unit = Unit
                val it = p1 as MagazineSortType
                val currentQuery = receiver as MagazineSearchViewModel
                val sortFiltersType = currentQuery.sortType

                // The new sort type is stored before the search runs, so the search uses it.
                sortFiltersType.value = it
                currentQuery.search(currentQuery.query.value)

                val sortTypeKey = PrefKey.create_flip_magazine_sort_type
                val ordinal = sortFiltersType.value.ordinal
                // The enum ordinal is saved, so reordering `MagazineSortType` would change what
                // previously saved values map to.
                AppPreferences.get().edit().putInt(sortTypeKey.name, ordinal).apply()

                return unit
    }

    fun kind22(receiver: Any?, p1: Any?): Any? {
        val unit = Unit
                val topic = p1 as String
                val viewModel = receiver as ContentSearchViewModel

                viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadContent(topic) }
                // Navigation happens at once, while content loads in the background on IO.
                viewModel.navigator.navigateTo(ContentStep.SelectContent)

                return unit
    }

    fun kind23(receiver: Any?, p1: Any?): Any? {
        val unit = Unit
                val throwable = p1 as Throwable
                (receiver as ErrorHandler).handleError(throwable)
                return unit
    }

    fun kind24(receiver: Any?, p1: Any?): Any? =
                (receiver as DescriptorCache).getOrCreate(p1 as DescriptorKey)

    fun kind25(receiver: Any?, p1: Any?): Any? =
                (receiver as PackageMemberScope).computeFunctions(p1 as MemberName)

    fun kind26(receiver: Any?, p1: Any?): Any? =
                (receiver as PackageMemberScope).computeProperties(p1 as MemberName)
}
