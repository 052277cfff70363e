/*
 * Builds a sequence body that walks a slot map group by group. It yields each occupied slot's
 * value and stores that slot's index in consumer just before the yield.
 */
package unnamed

/**
 * Yields the value of every occupied slot of [source], storing the slot's index in [consumer]
 * right before it is yielded.
 */
internal fun SuspendMapForEach(
    source: SlotMap,
    consumer: SlotConsumer
): suspend SequenceScope<Any?>.() -> Unit = {
    val map = source.storage
    val groups = map.groups
    val lastIndex = groups.size - 2

    if (lastIndex >= 0) {
        var index = 0
        while (true) {
            var bitmask = groups[index]
            // Groups whose slots are all empty or deleted are skipped
            if ((bitmask.inv() shl 7) and bitmask and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                // The last group may hold fewer than 8 slots
                val i = 8 - ((index - lastIndex).inv() ushr 31)

                var j = 0
                while (j < i) {
                    // A low byte below 128 marks an occupied slot; shifting right by 8 brings the
                    // next slot's byte into place.
                    if (bitmask and 0xFFL < 128) {
                        // index shl 3 is index times 8, so slot 3 of group 2 is 19.
                        val currentIndex = (index shl 3) + j
                        consumer.index = currentIndex
                        yield(map.slots[currentIndex])
                    }
                    bitmask = bitmask shr 8
                    j++
                }
                // Only the last group can be short, so the walk ends there.
                if (i != 8) break
            }

            if (index == lastIndex) break

            index++
        }
    }
}
