/*
 * Turns four kinds of open-addressed hash table into a stream: a suspending lambda walks the
 * table's control words eight slots at a time and hands each full slot's entry, key, element or
 * value to a Collector. invoke builds a fresh instance through create, which stores the collector
 * and casts source for the kind, then runs invokeSuspend once. Before every emit the scan position
 * is written into the fields and resumed is set. If emit suspends, the next invokeSuspend call
 * restores those fields and continues from the slot just after the one emitted. kind never changes
 * after construction.
 */
package unnamed

/**
 * Emits, one by one, the entries or keys of a [SlotTable], the elements of a [SlotTableSnapshot]
 * or the values held by a [MapHolder], depending on [kind].
 */
class SlotCollector(val kind: Byte, completion: Continuation?, val source: Any?) :
    SuspendLambdaBase(2, completion),
    SuspendFunction2 {

    // Fields saved across suspension points
    var collector: Any? = null
    /**
     * Holds the SlotTable for kind 0 and the key, element or value array for the other kinds; the
     * resume path casts it back according to kind.
     */
    var container: Any? = null
    /**
     * Control words captured when the scan starts; each long carries the control bytes of eight
     * consecutive slots, lowest byte first.
     */
    var controls: LongArray? = null
    /**
     * Index of the last control word scanned, set to controls.size - 2, so the final word of
     * controls is never read.
     */
    var lastIndex: Int = 0
    /**
     * Control word being scanned; a slot number is index * 8 plus group.
     */
    var index: Int = 0
    /**
     * Number of bytes of the current word to test: 8, or 7 when index equals lastIndex.
     */
    var count: Int = 0
    /**
     * Byte position, within the current word, of the slot emitted last.
     */
    var group: Int = 0
    /**
     * Current control word shifted right so that its lowest byte belongs to the slot at group; it
     * is saved before that slot's shift, which is why resuming shifts first.
     */
    var bits: Long = 0L
    /**
     * Set before the first emit; tells invokeSuspend to restore the saved fields instead of
     * starting a new scan.
     */
    var resumed: Boolean = false

    /**
     * Casts source to the type this kind reads, so a wrong source type fails here with
     * ClassCastException; the collector goes into the new instance, and this instance is left
     * unchanged.
     */
    override fun create(value: Any?, completion: Continuation): Continuation = when (kind) {
        0.toByte() -> SlotCollector(0, completion, source as SlotTable).also { it.collector = value }
        1.toByte() -> SlotCollector(1, completion, source as SlotTable).also { it.collector = value }
        2.toByte() -> SlotCollector(2, completion, source as SlotTableSnapshot).also { it.collector = value }
        else -> SlotCollector(3, completion, source as MapHolder).also { it.collector = value }
    }

    /**
     * Every kind takes the same path: a new instance per call, started with Unit as its result, so
     * one SlotCollector can be collected repeatedly without sharing scan state. p1 must be a
     * Collector and p2 a Continuation.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val unit = UnitValue.instance
        val collector = p1 as Collector
        val completion = p2 as Continuation
        return when (kind) {
            0.toByte() -> (create(collector, completion) as SlotCollector).invokeSuspend(unit)
            1.toByte() -> (create(collector, completion) as SlotCollector).invokeSuspend(unit)
            2.toByte() -> (create(collector, completion) as SlotCollector).invokeSuspend(unit)
            else -> (create(collector, completion) as SlotCollector).invokeSuspend(unit)
        }
    }

    /**
     * Returns COROUTINE_SUSPENDED when emit suspends and Unit once the scan ends. Each branch has
     * a fresh-start part and a resume part, and both feed the same word loop.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        val unit = UnitValue.instance
        val source = source
        when (kind) {
            0.toByte() -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val resumed = this.resumed
                val collector: Collector
                val controls: LongArray
                val table: SlotTable
                val lastIndex: Int
                var index: Int
                if (resumed) {
                    if (resumed) {
                        var group = this.group
                        val count = this.count
                        var bits = this.bits
                        index = this.index
                        lastIndex = this.lastIndex
                        controls = this.controls!!
                        table = this.container as SlotTable
                        collector = this.collector as Collector
                        // Rethrows a failure delivered while emit was suspended, which ends the
                        // scan.
                        ResultUtils.throwOnFailure(result)
                        // Continue after the slot that was emitted last
                        while (true) {
                            // The saved bits still have the emitted slot's byte lowest, so the
                            // shift comes before group advances; after emitting group 2, the next
                            // test covers group 3.
                            bits = bits shr 8
                            if (++group >= count) {
                                // When the word is used up, the scan moves on only from a full
                                // 8-byte word that is not the last. break drops into the main
                                // loop, which reloads bits from controls[index].
                                if (count == 8 && index != lastIndex) {
                                    index++
                                    break
                                }
                                return unit
                            }
                            // A control byte below 0x80 marks a full slot
                            if ((bits and 0xffL) < 128L) {
                                // Word index times 8 plus byte position: word 2, group 3 gives
                                // slot 19.
                                val slot = (index shl 3) + group
                                // Keys and values are read from table.map at each emit, while
                                // controls were taken once when the scan began.
                                val map = table.map
                                val entry = ReadOnlyMapEntry(map.keys[slot], map.values[slot], 1)
                                // Every scan field is written before emit, so the resume path can
                                // continue from this exact slot if emit suspends.
                                this.collector = collector
                                this.container = table
                                this.controls = controls
                                this.lastIndex = lastIndex
                                this.index = index
                                this.bits = bits
                                this.count = count
                                this.group = group
                                this.resumed = true
                                // On COROUTINE_SUSPENDED the frame exits; the continuation later
                                // calls invokeSuspend again with emit's result, taking the resumed
                                // branch.
                                if (collector.emit(this, entry) === suspended) {
                                    return suspended
                                }
                            }
                        }
                    } else {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    collector = this.collector as Collector
                    table = source as SlotTable
                    controls = table.map.metadata
                    // Leaves the last control word out of the scan; with fewer than two words
                    // lastIndex is negative and nothing is emitted.
                    lastIndex = controls.size - 2
                    if (lastIndex < 0) {
                        return unit
                    }
                    index = 0
                }
                while (true) {
                    var bits = controls[index]
                    // Skip groups that have no full slot
                    if (((bits.inv() shl 7) and bits and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                        // index never exceeds lastIndex, so (index - lastIndex).inv() is negative
                        // only at lastIndex, and ushr 31 gives 1 there and 0 before it. With
                        // lastIndex 2, words 0 and 1 test 8 bytes and word 2 tests 7.
                        val count = 8 - ((index - lastIndex).inv() ushr 31)
                        for (group in 0 until count) {
                            if ((bits and 0xffL) < 128L) {
                                val slot = (index shl 3) + group
                                val map = table.map
                                val entry = ReadOnlyMapEntry(map.keys[slot], map.values[slot], 1)
                                this.collector = collector
                                this.container = table
                                this.controls = controls
                                this.lastIndex = lastIndex
                                this.index = index
                                this.bits = bits
                                this.count = count
                                this.group = group
                                this.resumed = true
                                if (collector.emit(this, entry) === suspended) {
                                    return suspended
                                }
                            }
                            // The shift runs only after emit returns without suspending, so a
                            // suspended scan saves bits with the emitted byte still lowest.
                            bits = bits shr 8
                        }
                        // A count below 8 means the last word was just scanned, so the table is
                        // finished.
                        if (count != 8) {
                            return unit
                        }
                    }
                    // Reached after a full word, or after a word with no full slot was skipped;
                    // the last word ends the scan here.
                    if (index == lastIndex) {
                        return unit
                    }
                    // Moves to the next control word; the loop reloads bits from controls at the
                    // new index.
                    index++
                }
            }
            // Same scan as kind 0, but it emits entries of the keys array, which is taken from the
            // map once at the start and kept in container.
            1.toByte() -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val resumed = this.resumed
                var index: Int
                val collector: Collector
                val controls: LongArray
                val lastIndex: Int
                val slots: Array<*>
                if (resumed) {
                    if (resumed) {
                        var group = this.group
                        val count = this.count
                        var bits = this.bits
                        index = this.index
                        lastIndex = this.lastIndex
                        controls = this.controls!!
                        slots = this.container as Array<*>
                        collector = this.collector as Collector
                        // Rethrows a failure delivered while emit was suspended.
                        ResultUtils.throwOnFailure(result)
                        // Continue after the slot that was emitted last
                        while (true) {
                            // Steps past the emitted key's byte before testing the next slot.
                            bits = bits shr 8
                            if (++group >= count) {
                                if (count == 8 && index != lastIndex) {
                                    index++
                                    break
                                }
                                return unit
                            }
                            if ((bits and 0xffL) < 128L) {
                                // Reads the saved keys array, not the table's current one, at word
                                // * 8 + group.
                                val element = slots[(index shl 3) + group]
                                this.collector = collector
                                this.container = slots
                                this.controls = controls
                                this.lastIndex = lastIndex
                                this.index = index
                                this.bits = bits
                                this.count = count
                                this.group = group
                                this.resumed = true
                                if (collector.emit(this, element) === suspended) {
                                    return suspended
                                }
                            }
                        }
                    } else {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    collector = this.collector as Collector
                    // Only keys and metadata are read from the map; values are never touched.
                    val map = (source as SlotTable).map
                    slots = map.keys
                    controls = map.metadata
                    // Same bound as kind 0: the final control word is skipped, and under two words
                    // nothing is emitted.
                    lastIndex = controls.size - 2
                    if (lastIndex < 0) {
                        return unit
                    }
                    index = 0
                }
                while (true) {
                    var bits = controls[index]
                    // Skip groups that have no full slot
                    if (((bits.inv() shl 7) and bits and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                        // 8 bytes for every word before lastIndex, 7 for the last.
                        val count = 8 - ((index - lastIndex).inv() ushr 31)
                        for (group in 0 until count) {
                            if ((bits and 0xffL) < 128L) {
                                val element = slots[(index shl 3) + group]
                                this.collector = collector
                                this.container = slots
                                this.controls = controls
                                this.lastIndex = lastIndex
                                this.index = index
                                this.bits = bits
                                this.count = count
                                this.group = group
                                this.resumed = true
                                // A suspension leaves bits unshifted, so the resume path shifts
                                // before testing.
                                if (collector.emit(this, element) === suspended) {
                                    return suspended
                                }
                            }
                            bits = bits shr 8
                        }
                        if (count != 8) {
                            return unit
                        }
                    }
                    if (index == lastIndex) {
                        return unit
                    }
                    index++
                }
            }
            // Same scan over the snapshot's set, emitting entries of its elements array.
            2.toByte() -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val resumed = this.resumed
                var index: Int
                val collector: Collector
                val controls: LongArray
                val lastIndex: Int
                val slots: Array<*>
                if (resumed) {
                    if (resumed) {
                        var group = this.group
                        val count = this.count
                        var bits = this.bits
                        index = this.index
                        lastIndex = this.lastIndex
                        controls = this.controls!!
                        slots = this.container as Array<*>
                        collector = this.collector as Collector
                        // Rethrows a failure delivered while emit was suspended.
                        ResultUtils.throwOnFailure(result)
                        // Continue after the slot that was emitted last
                        while (true) {
                            bits = bits shr 8
                            if (++group >= count) {
                                if (count == 8 && index != lastIndex) {
                                    index++
                                    break
                                }
                                return unit
                            }
                            if ((bits and 0xffL) < 128L) {
                                // Element slot is word * 8 + group in the saved elements array.
                                val element = slots[(index shl 3) + group]
                                this.collector = collector
                                this.container = slots
                                this.controls = controls
                                this.lastIndex = lastIndex
                                this.index = index
                                this.bits = bits
                                this.count = count
                                this.group = group
                                this.resumed = true
                                if (collector.emit(this, element) === suspended) {
                                    return suspended
                                }
                            }
                        }
                    } else {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    collector = this.collector as Collector
                    // Elements and metadata come from the same set, so slot numbers from the
                    // control bytes index the elements array directly.
                    val set = (source as SlotTableSnapshot).set
                    slots = set.elements
                    controls = set.metadata
                    lastIndex = controls.size - 2
                    if (lastIndex < 0) {
                        return unit
                    }
                    index = 0
                }
                while (true) {
                    var bits = controls[index]
                    // Skip groups that have no full slot
                    if (((bits.inv() shl 7) and bits and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                        // Same byte count as the other kinds: 7 only for the last word.
                        val count = 8 - ((index - lastIndex).inv() ushr 31)
                        for (group in 0 until count) {
                            if ((bits and 0xffL) < 128L) {
                                val element = slots[(index shl 3) + group]
                                this.collector = collector
                                this.container = slots
                                this.controls = controls
                                this.lastIndex = lastIndex
                                this.index = index
                                this.bits = bits
                                this.count = count
                                this.group = group
                                this.resumed = true
                                if (collector.emit(this, element) === suspended) {
                                    return suspended
                                }
                            }
                            bits = bits shr 8
                        }
                        // A short word is the last one, so the scan ends.
                        if (count != 8) {
                            return unit
                        }
                    }
                    if (index == lastIndex) {
                        return unit
                    }
                    index++
                }
            }
            else -> {
                // Default branch for kind 3 and any other byte: emits the values of the
                // MapHolder's map.
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val resumed = this.resumed
                val controls: LongArray
                var index: Int
                val slots: Array<*>
                val lastIndex: Int
                val collector: Collector
                if (resumed) {
                    if (resumed) {
                        var group = this.group
                        val count = this.count
                        var bits = this.bits
                        index = this.index
                        lastIndex = this.lastIndex
                        controls = this.controls!!
                        slots = this.container as Array<*>
                        collector = this.collector as Collector
                        // Rethrows a failure delivered while emit was suspended.
                        ResultUtils.throwOnFailure(result)
                        // Continue after the slot that was emitted last
                        while (true) {
                            bits = bits shr 8
                            if (++group >= count) {
                                if (count == 8 && index != lastIndex) {
                                    index++
                                    break
                                }
                                return unit
                            }
                            if ((bits and 0xffL) < 128L) {
                                // Value slot is word * 8 + group in the saved values array.
                                val element = slots[(index shl 3) + group]
                                this.collector = collector
                                this.container = slots
                                this.controls = controls
                                this.lastIndex = lastIndex
                                this.index = index
                                this.bits = bits
                                this.count = count
                                this.group = group
                                this.resumed = true
                                if (collector.emit(this, element) === suspended) {
                                    return suspended
                                }
                            }
                        }
                    } else {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    collector = this.collector as Collector
                    // The map is cast to SlotMap, so a MapHolder holding another map type fails
                    // with ClassCastException on the first collect.
                    val map = (source as MapHolder).map as SlotMap
                    slots = map.values
                    controls = map.metadata
                    // The final control word is skipped; with fewer than two words the flow
                    // completes without emitting.
                    lastIndex = controls.size - 2
                    if (lastIndex < 0) {
                        return unit
                    }
                    index = 0
                }
                while (true) {
                    var bits = controls[index]
                    // Skip groups that have no full slot
                    if (((bits.inv() shl 7) and bits and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                        // 8 bytes for earlier words, 7 for the last.
                        val count = 8 - ((index - lastIndex).inv() ushr 31)
                        for (group in 0 until count) {
                            if ((bits and 0xffL) < 128L) {
                                val element = slots[(index shl 3) + group]
                                this.collector = collector
                                this.container = slots
                                this.controls = controls
                                this.lastIndex = lastIndex
                                this.index = index
                                this.bits = bits
                                this.count = count
                                this.group = group
                                this.resumed = true
                                // A suspension returns here with every scan field already saved.
                                if (collector.emit(this, element) === suspended) {
                                    return suspended
                                }
                            }
                            bits = bits shr 8
                        }
                        // A short word is the last one, so the flow completes.
                        if (count != 8) {
                            return unit
                        }
                    }
                    // The last word ends the scan even when it held no full slot.
                    if (index == lastIndex) {
                        return unit
                    }
                    index++
                }
            }
        }
    }
}
