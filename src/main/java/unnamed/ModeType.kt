/*
 * Modes of the create-magazine flow. Each names the flipper page it shows and the mode that a step
 * back returns to.
 */
package unnamed

sealed class ModeType(val childIndex: Int, val previous: ModeType?)

class SourcesModeType : ModeType(0, null)

class CollectModeType(childIndex: Int, previous: ModeType?, val extra: Any?) : ModeType(childIndex, previous)

class GroupModeType(childIndex: Int, previous: ModeType?, val extra: Any?) : ModeType(childIndex, previous)
