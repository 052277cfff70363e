/*
 * Rules for moving between values: whether moves are allowed at all, whether moves to a lower
 * value are blocked, and values that cannot be left.
 */
package unnamed

class TransitionRules(val enabled: Boolean, val blocksReverse: Boolean, val excludedValues: Set<Int>?)
