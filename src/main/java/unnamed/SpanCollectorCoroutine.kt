/*
 * Lazily walks a linked order of entries, storing each index on the collector before yielding that
 * entry; a next index of Int.MAX_VALUE ends the walk.
 */
package unnamed

class SpanCollectorCoroutine (val input : dn6,
	val collector : SpanTarget
) {

	// 沿链表的 next 指针按顺序遍历元素
	val elements: Iterator<Any?> = iterator {
		val set = input.b
		val links = set.c
		var index = set.e
		while (index != Int.MAX_VALUE) {
			val next = ((links[index] shr 31) and 0x7fffffffL).toInt()
			collector.currentIndex = index
			yield(input.b.b[index])
			index = next
		}
	}
}
