/*
 * Stores values under primitive long keys in one open-addressed table. keys and values are
 * parallel arrays indexed by slot. controlBytes holds one byte per slot, then the sentinel, then a
 * copy of the first bytes, so any eight consecutive bytes can be read as one group. containsKey,
 * get, remove and put all hash a key the same way: the low 7 bits become the tag and the higher
 * bits the start slot, and groups of eight control bytes are scanned until the key or an empty
 * byte turns up. Only put resizes, through allocate or an in-place rehash; remove only marks slots
 * deleted, and growthLeft counts the empty slots that inserts may still use.
 */
package unnamed;

import java.util.Arrays;

/**
 * Open-addressing map from {@code long} keys to values. Control bytes are kept eight to a word:
 * 0x80 marks an empty slot, 0xFE a deleted one, 0xFF the sentinel, anything else the 7-bit hash tag.
 */
public final class LongKeyMap {
    /**
     * Number of slots. Every probe is also wrapped with & capacity, and the sentinel byte sits at
     * control position capacity.
     */
    public int capacity;
    public int size;
    /**
     * Empty slots that new entries may still fill before put must rehash or grow. It is recomputed
     * as maxLoad(capacity) - size by allocate, clear and the in-place rehash, and put lowers it
     * only when it fills an empty slot. remove leaves it unchanged, so deleted slots keep counting
     * against it.
     */
    public int growthLeft;
    /**
     * Eight control bytes per long, lowest byte first: slot i is byte i & 7 of word i >> 3. After
     * the slots come the sentinel and a tail word that mirrors word 0, so a group read that starts
     * near the end still sees real bytes.
     */
    public long[] controlBytes = HashTableSizing.EMPTY_GROUP;
    /**
     * Key of slot i, meaningful only where control byte i is below 128; remove and clear leave
     * stale keys behind.
     */
    public long[] keys = EmptyArrays.LONGS;
    /**
     * Value of slot i; remove and clear null it so that dropped values are not kept reachable.
     */
    public Object[] values = AlignmentModifier.EMPTY_OBJECT_ARRAY;

    public LongKeyMap(int initialCapacity) {
        // A negative size is rejected; otherwise the table is sized through
        // HashTableSizing.capacityForSize.
        if (initialCapacity < 0) {
            ConfigDispatcher.throwIllegalArgument("Capacity must be a positive value.");
            throw null; // unreachable
        }
        allocate(HashTableSizing.capacityForSize(initialCapacity));
    }

    /**
     * Empties the map but keeps its capacity. Every control byte, the tail copy included, is reset
     * to the empty marker 128, and then the byte at position capacity is set back to the 0xFF
     * sentinel. For capacity 15 that is word 1 with mask 255L << 56. Keys are left in place; only
     * values are nulled.
     */
    public final void clear() {
        size = 0;
        long[] controlBytes = this.controlBytes;
        // The shared empty group is never written here.
        if (controlBytes != HashTableSizing.EMPTY_GROUP) {
            ArrayUtils.fill(controlBytes, (long) 128 << 56 | (long) 128 << 48 | (long) 128 << 40 | (long) 128 << 32 | (long) 128 << 24 | (long) 128 << 16 | (long) 128 << 8 | (long) 128 << 0);
            long[] current = this.controlBytes;
            int capacity = this.capacity;
            int sentinelWord = capacity >> 3;
            long word = current[sentinelWord];
            long sentinelMask = 255L << ((capacity & 7) << 3);
            current[sentinelWord] = word & ~sentinelMask | sentinelMask;
        }
        ArrayUtils.fillNull(values, 0, this.capacity);
        // With size now 0, growthLeft returns to the full load limit, which also reclaims every
        // deleted slot.
        growthLeft = HashTableSizing.maxLoad(this.capacity) - size;
    }

    /**
     * Probes exactly like get but reports presence. This tells a key stored with a null value
     * apart from a missing key, and equals relies on that.
     */
    public final boolean containsKey(long key) {
        // Scrambles the key's hash with a multiply and then XORs its low 16 bits into the high
        // half. Bits 0-6 of mixed become the tag stored in control bytes, and bits 7 and up,
        // masked, give the first probe slot.
        int hash = Long.hashCode(key) * -862048943;
        int mixed = hash ^ hash << 16;
        int tag = mixed & 0x7f;
        int capacity = this.capacity;
        int probe = mixed >>> 7 & capacity;
        int step = 0;
        while (true) {
            long[] controlBytes = this.controlBytes;
            int word = probe >> 3;
            int shift = (probe & 7) << 3;
            long low = controlBytes[word] >>> shift;
            // Reads the eight control bytes that start at probe, even when they straddle two
            // words: the low bytes come from word >>> shift and the rest from the next word
            // shifted up. When shift is 0, the mask -(long) shift >> 63 is zero; Java treats a
            // shift by 64 as no shift, so without the mask the next word would be ORed over the
            // first. Example: probe 13 gives word 1 and shift 40, so bytes 5-7 of word 1 land in
            // bytes 0-2 and bytes 0-4 of word 2 fill bytes 3-7.
            long group = controlBytes[word + 1] << 64 - shift & -(long) shift >> 63 | low;
            long matchBits = tag * 72340172838076673L ^ group;
            // Sets the high bit of each group byte that equals the tag. A flagged byte is only a
            // candidate; the key comparison below decides.
            long matches = ~matchBits & matchBits - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                // check every slot of the group whose tag matches
                int index;
                if (matches != 0L) {
                    // The offset of the lowest flagged byte is numberOfTrailingZeros / 8, and
                    // adding it to probe and masking wraps past the end of the table. Example:
                    // with bit 23 the lowest set bit, the offset is 2, so probe 13 checks slot 15
                    // & capacity.
                    index = (Long.numberOfTrailingZeros(matches) >> 3) + probe & capacity;
                    if (keys[index] != key) {
                        // Clears the lowest flagged byte so the next candidate is tried.
                        matches &= matches - 1L;
                        continue;
                    }
                } else {
                    // an empty slot in the group ends the search
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        // Each round jumps further than the last, by 8, then 16, then 24 slots,
                        // always wrapped by the mask.
                        step += 8;
                        probe = probe + step & capacity;
                        break;
                    }
                    index = -1;
                }
                // Reached either on a key match, with index the slot, or after an empty byte, with
                // index -1.
                return index >= 0;
            }
        }
    }

    /**
     * Returns the first slot on the same probe path the lookups use whose byte is empty or
     * deleted, starting from an already shifted hash (mixed >>> 7), so a key placed there is found
     * by get. Each byte's bit 7 is tested with bit 0 of its complement: 0x80 and 0xFE pass, while
     * 0xFF and tags do not. The loop returns only once such a byte turns up, so some empty or
     * deleted slot must exist.
     */
    public final int findEmptySlot(int hash) {
        int capacity = this.capacity;
        int probe = hash & capacity;
        int step = 0;
        while (true) {
            long[] controlBytes = this.controlBytes;
            int word = probe >> 3;
            int shift = (probe & 7) << 3;
            long low = controlBytes[word] >>> shift;
            long group = controlBytes[word + 1] << 64 - shift & -(long) shift >> 63 | low;
            long emptyOrDeleted = group & ~group << 7 & 0x8080808080808080L;
            if (emptyOrDeleted != 0L) {
                return probe + (Long.numberOfTrailingZeros(emptyOrDeleted) >> 3) & capacity;
            }
            step += 8;
            probe = probe + step & capacity;
        }
    }

    /**
     * Same probe as containsKey but yields the value; it returns null both for a missing key and
     * for a key stored with null.
     */
    public final Object get(long key) {
        int hash = Long.hashCode(key) * -862048943;
        int mixed = hash ^ hash << 16;
        int tag = mixed & 0x7f;
        int capacity = this.capacity;
        int probe = mixed >>> 7 & capacity;
        int step = 0;
        while (true) {
            long[] controlBytes = this.controlBytes;
            int word = probe >> 3;
            int shift = (probe & 7) << 3;
            long low = controlBytes[word] >>> shift;
            long group = controlBytes[word + 1] << 64 - shift & -(long) shift >> 63 | low;
            long matchBits = tag * 72340172838076673L ^ group;
            long matches = ~matchBits & matchBits - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                // check every slot of the group whose tag matches
                int index;
                if (matches != 0L) {
                    index = (Long.numberOfTrailingZeros(matches) >> 3) + probe & capacity;
                    if (keys[index] != key) {
                        matches &= matches - 1L;
                        continue;
                    }
                } else {
                    // an empty slot in the group ends the search
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        step += 8;
                        probe = probe + step & capacity;
                        break;
                    }
                    index = -1;
                }
                if (index >= 0) {
                    return values[index];
                }
                return null;
            }
        }
    }

    /**
     * Replaces all three arrays with fresh, empty ones and copies no entries, so put saves the old
     * arrays first and reinserts them. size is left alone, so growthLeft = maxLoad(capacity) -
     * size already accounts for entries the caller is about to put back. A positive request is
     * normalized and raised to at least 7; zero or less gives the shared empty group.
     */
    public final void allocate(int requestedCapacity) {
        int newCapacity;
        if (requestedCapacity > 0) {
            newCapacity = Math.max(7, HashTableSizing.normalizeCapacity(requestedCapacity));
        } else {
            newCapacity = 0;
        }
        capacity = newCapacity;
        long[] controlBytes;
        if (newCapacity == 0) {
            controlBytes = HashTableSizing.EMPTY_GROUP;
        } else {
            // One byte per slot plus the sentinel and the mirrored bytes, rounded to whole words.
            // Capacity 7 needs 2 words and capacity 15 needs 3, so in both cases reading word + 1
            // for any probe stays inside the array.
            int words = (newCapacity + 15 & ~7) >> 3;
            controlBytes = new long[words];
            Arrays.fill(controlBytes, 0, words, 0x8080808080808080L);
        }
        this.controlBytes = controlBytes;
        int sentinelWord = newCapacity >> 3;
        long word = controlBytes[sentinelWord];
        long sentinelMask = 255L << ((newCapacity & 7) << 3);
        // Makes position capacity the 0xFF sentinel, so it is never taken for empty or for a tag;
        // for capacity 7 that is the top byte of word 0.
        controlBytes[sentinelWord] = word & ~sentinelMask | sentinelMask;
        growthLeft = HashTableSizing.maxLoad(capacity) - size;
        keys = new long[newCapacity];
        values = new Object[newCapacity];
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LongKeyMap)) {
            return false;
        }
        LongKeyMap map = (LongKeyMap) other;
        if (map.size != size) {
            return false;
        }
        long[] keys = this.keys;
        Object[] values = this.values;
        long[] controlBytes = this.controlBytes;
        // Scans words 0 to length - 2; the last word is the mirrored tail and is skipped so that
        // entries are not visited twice.
        int lastWord = controlBytes.length - 2;
        if (lastWord >= 0) {
            int x = 0;
            while (true) {
                long word = controlBytes[x];
                // Skips a word whose eight bytes are all empty or deleted; the word holding the
                // sentinel always fails this test and is scanned.
                if ((~word << 7 & word & 0x8080808080808080L) != 0x8080808080808080L) {
                    // Gives 8 for each word before lastWord and 7 for lastWord, which leaves out
                    // its top byte, the sentinel. Example with lastWord 1: x 0 gives ~(-1) >>> 31
                    // = 0, so 8 slots, and x 1 gives ~0 >>> 31 = 1, so 7.
                    int slotsInWord = 8 - (~(x - lastWord) >>> 31);
                    for (int y = 0; y < slotsInWord; y++) {
                        // Bytes below 128 are tags, meaning occupied slots; word moves down one
                        // byte per slot.
                        if ((0xffL & word) < 128L) {
                            int index = (x << 3) + y;
                            long key = keys[index];
                            Object value = values[index];
                            if (value == null) {
                                if (map.get(key) != null || !map.containsKey(key)) {
                                    return false;
                                }
                            } else if (!value.equals(map.get(key))) {
                                return false;
                            }
                        }
                        word >>= 8;
                    }
                    // Only lastWord has 7 slots, so the scan ends after it.
                    if (slotsInWord != 8) {
                        return true;
                    }
                }
                if (x == lastWord) {
                    return true;
                }
                x++;
            }
        }
        return true;
    }

    /**
     * Finds the key as get does, then marks its byte deleted (0xFE) rather than empty, so probes
     * for other keys that passed this slot still continue beyond it. size drops but growthLeft
     * does not; the slot comes back only through a later put reusing it, clear, or a rehash.
     */
    public final Object remove(long key) {
        int hash = Long.hashCode(key) * -862048943;
        int mixed = hash ^ hash << 16;
        int tag = mixed & 0x7f;
        int capacity = this.capacity;
        int probe = mixed >>> 7 & capacity;
        int step = 0;
        while (true) {
            long[] controlBytes = this.controlBytes;
            int word = probe >> 3;
            int shift = (probe & 7) << 3;
            long low = controlBytes[word] >>> shift;
            long group = controlBytes[word + 1] << 64 - shift & -(long) shift >> 63 | low;
            long matchBits = tag * 72340172838076673L ^ group;
            long matches = ~matchBits & matchBits - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                // check every slot of the group whose tag matches
                int index;
                if (matches != 0L) {
                    index = (Long.numberOfTrailingZeros(matches) >> 3) + probe & capacity;
                    if (keys[index] != key) {
                        matches &= matches - 1L;
                        continue;
                    }
                } else {
                    // an empty slot in the group ends the search
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        step += 8;
                        probe = probe + step & capacity;
                        break;
                    }
                    index = -1;
                }
                if (index >= 0) {
                    size--;
                    long[] current = this.controlBytes;
                    int currentCapacity = this.capacity;
                    int indexWord = index >> 3;
                    int indexShift = (index & 7) << 3;
                    // mark the slot deleted, mirrored into the cloned tail
                    current[(index - 7 & currentCapacity) + (currentCapacity & 7) >> 3] = current[indexWord] = current[indexWord] & ~(255L << indexShift) | 254L << indexShift;
                    Object[] values = this.values;
                    Object removed = values[index];
                    // Only the value is cleared; the stale key stays until the slot is reused.
                    values[index] = null;
                    return removed;
                }
                return null;
            }
        }
    }

    /**
     * Overwrites the value if the key is present. Otherwise it claims the first empty or deleted
     * slot on the key's probe path. When growthLeft is 0 and that slot is not a deleted one, it
     * first rehashes in place or grows, then searches for the slot again. A new entry costs one
     * unit of growthLeft only when it takes an empty slot; reusing a deleted slot is free.
     */
    public final void put(long key, Object value) {
        int hash = Long.hashCode(key) * -862048943;
        int mixed = hash ^ hash << 16;
        // Kept so that findEmptySlot can restart the same probe path.
        int hashHigh = mixed >>> 7;
        int tag = mixed & 0x7f;
        int capacity = this.capacity;
        int probe = hashHigh & capacity;
        int step = 0;
        while (true) {
            long[] controlBytes = this.controlBytes;
            int word = probe >> 3;
            int shift = (probe & 7) << 3;
            long low = controlBytes[word] >>> shift;
            long group = controlBytes[word + 1] << 64 - shift & -(long) shift >> 63 | low;
            long tagBits = tag;
            long matchBits = group ^ tagBits * 72340172838076673L;
            long matches = ~matchBits & matchBits - 72340172838076673L & 0x8080808080808080L;
            while (true) {
                // this loop iterates over all bytes and finds slots that match the key tag
                int index;
                if (matches != 0L) {
                    index = probe + (Long.numberOfTrailingZeros(matches) >> 3) & capacity;
                    if (this.keys[index] != key) {
                        matches &= matches - 1L;
                        continue;
                    }
                } else {
                    if ((~group << 6 & group & 0x8080808080808080L) == 0L) {
                        step += 8;
                        probe = probe + step & capacity;
                        break;
                    }
                    // The key is absent. The chosen slot may lie before the group that ended the
                    // search, because deleted slots qualify too.
                    index = findEmptySlot(hashHigh);
                    int deletedSlotCost;
                    // A byte of 254 is a deleted slot, which can be reused without any growth even
                    // when growthLeft is 0.
                    if (this.growthLeft == 0 && (this.controlBytes[index >> 3] >> ((index & 7) << 3) & 0xffL) != 254L) {
                        int currentCapacity = this.capacity;
                        // XOR with the sign bit makes Long.compare act as an unsigned comparison.
                        // The in-place path runs when 32 * size <= 25 * capacity: with capacity
                        // 63, size 49 gives 1568 <= 1575 and rehashes, while size 50 gives 1600
                        // and grows.
                        if (currentCapacity > 8 && Long.compare(size * 32L ^ 0x8000000000000000L, currentCapacity * 25L ^ 0x8000000000000000L) <= 0) {
                            // enough deleted slots: rehash in place instead of growing
                            long[] ctrl = this.controlBytes;
                            int cap = this.capacity;
                            long[] keys = this.keys;
                            Object[] values = this.values;
                            int words = cap + 7 >> 3;
                            // Per byte, a tag (high bit clear) becomes 0xFE, and any byte with the
                            // high bit set, whether empty, deleted or sentinel, becomes 0x80. For
                            // a tag, ~full is 0xFF and adding 0 then masking leaves 0xFE; for a
                            // special byte, 0x7F + 0x01 = 0x80, which the mask keeps. Every live
                            // entry is now marked deleted and waits to be placed again.
                            for (int w = 0; w < words; w++) {
                                long full = ctrl[w] & 0x8080808080808080L;
                                ctrl[w] = 0xfefefefefefefefeL & ~full + (full >>> 7);
                            }
                            deletedSlotCost = 0;
                            int lastIndex = ArrayUtils.lastIndex(ctrl);
                            int beforeLast = lastIndex - 1;
                            // Puts back the sentinel in the top byte of the word before the tail,
                            // then copies word 0 into the tail.
                            ctrl[beforeLast] = ctrl[beforeLast] & 0xffffffffffffffL | 0xff00000000000000L;
                            ctrl[lastIndex] = ctrl[0];
                            int slot = 0;
                            // Walks the slots in order; each 0xFE byte is an entry not yet placed.
                            // An entry is either confirmed where it is, moved into an empty slot,
                            // or swapped with another unplaced entry. After a swap, slot is
                            // decremented so the entry that arrived there is handled on the next
                            // pass.
                            while (slot != cap) {
                                int slotWord = slot >> 3;
                                long slotWordValue = ctrl[slotWord];
                                int slotShift = (slot & 7) << 3;
                                long control = slotWordValue >> slotShift & 0xffL;
                                // Only deleted markers need work; empty bytes and bytes already
                                // rewritten as tags are skipped.
                                if (control == 128L || control != 254L) {
                                    slot++;
                                    continue;
                                }
                                int entryHash = Long.hashCode(keys[slot]) * -862048943;
                                int entryMixed = entryHash ^ entryHash << 16;
                                int entryHigh = entryMixed >>> 7;
                                int target = findEmptySlot(entryHigh);
                                int groupStart = entryHigh & cap;
                                // Keeps the entry in place when its slot and the first free slot
                                // fall in the same group of eight counted from its probe start,
                                // since a lookup would check both in the same round. Example:
                                // start 10, slot 12 and target 14 give 2 / 8 = 0 and 4 / 8 = 0.
                                if ((target - groupStart & cap) / 8 == (slot - groupStart & cap) / 8) {
                                    ctrl[slotWord] = (long) (entryMixed & 0x7f) << slotShift | ctrl[slotWord] & ~(255L << slotShift);
                                    // Keeps the tail in step with word 0 after each write, with
                                    // its top byte set to empty.
                                    ctrl[ctrl.length - 1] = ctrl[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                    slot++;
                                    continue;
                                }
                                int targetWord = target >> 3;
                                long targetWordValue = ctrl[targetWord];
                                int targetShift = (target & 7) << 3;
                                // An empty target takes the entry, and the old slot becomes empty.
                                if ((targetWordValue >> targetShift & 0xffL) == 128L) {
                                    ctrl[targetWord] = targetWordValue & ~(255L << targetShift) | (long) (entryMixed & 0x7f) << targetShift;
                                    ctrl[slotWord] = ctrl[slotWord] & ~(255L << slotShift) | 128L << slotShift;
                                    keys[target] = keys[slot];
                                    keys[slot] = 0L;
                                    values[target] = values[slot];
                                    values[slot] = null;
                                } else {
                                    // A deleted target still holds an unplaced entry, so the two
                                    // entries swap and this slot is visited again.
                                    ctrl[targetWord] = (long) (entryMixed & 0x7f) << targetShift | targetWordValue & ~(255L << targetShift);
                                    long swappedKey = keys[target];
                                    keys[target] = keys[slot];
                                    keys[slot] = swappedKey;
                                    Object swappedValue = values[target];
                                    values[target] = values[slot];
                                    values[slot] = swappedValue;
                                    slot--;
                                }
                                ctrl[ctrl.length - 1] = ctrl[0] & 0xffffffffffffffL | 0x8000000000000000L;
                                slot++;
                            }
                            // Former deleted slots are empty again, so growthLeft is recomputed
                            // from size.
                            this.growthLeft = HashTableSizing.maxLoad(this.capacity) - size;
                        } else {
                            deletedSlotCost = 0;
                            // Grows by allocating new arrays after holding on to the old ones.
                            // Each occupied old slot is reinserted by hash alone, with no key
                            // comparison, since the keys are already distinct. growthLeft is not
                            // lowered per entry because allocate already subtracted size.
                            int newCapacity = HashTableSizing.nextCapacity(this.capacity);
                            long[] oldCtrl = this.controlBytes;
                            long[] oldKeys = this.keys;
                            Object[] oldValues = this.values;
                            int oldCap = this.capacity;
                            allocate(newCapacity);
                            long[] newCtrl = this.controlBytes;
                            long[] newKeys = this.keys;
                            Object[] newValues = this.values;
                            int newCap = this.capacity;
                            for (int oldIdx = 0; oldIdx < oldCap; oldIdx++) {
                                if ((oldCtrl[oldIdx >> 3] >> ((oldIdx & 7) << 3) & 0xffL) < 128L) {
                                    long oldKey = oldKeys[oldIdx];
                                    int entryHash = Long.hashCode(oldKey) * -862048943;
                                    int entryMixed = entryHash ^ entryHash << 16;
                                    int target = findEmptySlot(entryMixed >>> 7);
                                    int targetWord = target >> 3;
                                    int targetShift = (target & 7) << 3;
                                    // Same mirrored write as in remove, computed against the new
                                    // capacity.
                                    newCtrl[(target - 7 & newCap) + (newCap & 7) >> 3] = newCtrl[targetWord] = newCtrl[targetWord] & ~(255L << targetShift)
                                            | (long) (entryMixed & 0x7f) << targetShift;
                                    newKeys[target] = oldKey;
                                    newValues[target] = oldValues[oldIdx];
                                }
                            }
                        }
                        // The layout has changed, so the slot for the new key is found again.
                        index = findEmptySlot(hashHigh);
                    } else {
                        deletedSlotCost = 0;
                    }
                    size++;
                    int growthLeft = this.growthLeft;
                    long[] currentCtrl = this.controlBytes;
                    int indexWord = index >> 3;
                    long indexWordValue = currentCtrl[indexWord];
                    int indexShift = (index & 7) << 3;
                    // Subtracts 1 when an empty slot is taken; a deleted slot costs
                    // deletedSlotCost, which every path sets to 0.
                    this.growthLeft = growthLeft - ((indexWordValue >> indexShift & 0xffL) == 128L ? 1 : deletedSlotCost);
                    int latestCapacity = this.capacity;
                    currentCtrl[(index - 7 & latestCapacity) + (latestCapacity & 7) >> 3] = currentCtrl[indexWord] = indexWordValue & ~(255L << indexShift) | tagBits << indexShift;
                }
                // Reached both for a new slot and for an existing key, whose value is overwritten
                // with size unchanged.
                this.keys[index] = key;
                this.values[index] = value;
                return;
            }
        }
    }

    @Override
    public final int hashCode() {
        long[] keys = this.keys;
        Object[] values = this.values;
        long[] controlBytes = this.controlBytes;
        int lastWord = controlBytes.length - 2;
        if (lastWord >= 0) {
            int x = 0;
            int hash = 0;
            while (true) {
                long word = controlBytes[x];
                if ((~word << 7 & word & 0x8080808080808080L) != 0x8080808080808080L) {
                    int slotsInWord = 8 - (~(x - lastWord) >>> 31);
                    for (int y = 0; y < slotsInWord; y++) {
                        if ((0xffL & word) < 128L) {
                            int index = (x << 3) + y;
                            long key = keys[index];
                            Object value = values[index];
                            int keyHash = Long.hashCode(key);
                            hash += (value != null ? value.hashCode() : 0) ^ keyHash;
                        }
                        word >>= 8;
                    }
                    if (slotsInWord != 8) {
                        return hash;
                    }
                }
                if (x == lastWord) {
                    return hash;
                }
                x++;
            }
        }
        return 0;
    }

    @Override
    public final String toString() {
        if (size == 0) return "{}";

        StringBuilder builder = new StringBuilder("{");
        long[] keys = this.keys;
        Object[] values = this.values;
        long[] controlBytes = this.controlBytes;
        int lastWord = controlBytes.length - 2;
        if (lastWord >= 0) {
            int x = 0;
            int appended = 0;
            while (true) {
                long word = controlBytes[x];
                if ((~word << 7 & word & 0x8080808080808080L) != 0x8080808080808080L) {
                    int slotsInWord = 8 - (~(x - lastWord) >>> 31);
                    for (int y = 0; y < slotsInWord; y++) {
                        if ((0xffL & word) < 128L) {
                            int index = (x << 3) + y;
                            long key = keys[index];
                            Object value = values[index];
                            builder.append(key);
                            builder.append("=");
                            if (value == this) {
                                value = "(this)";
                            }
                            builder.append(value);
                            appended++;
                            if (appended < size) {
                                builder.append(", ");
                            }
                        }
                        word >>= 8;
                    }
                    if (slotsInWord != 8) {
                        break;
                    }
                }
                if (x == lastWord) {
                    break;
                }
                x++;
            }
        }
        return builder.append('}').toString();
    }

}
