/*
 * Where a TriangleView's apex points; START and END follow the layout direction.
 */
package unnamed

enum class PointDirection {
    UP, DOWN, LEFT, RIGHT, START, END;

    val isRelative: Boolean get() = this == START || this == END

    fun toAbsoluteDirection(isRtl: Boolean): PointDirection = when (this) {
        START -> if (isRtl) RIGHT else LEFT
        END -> if (isRtl) LEFT else RIGHT
        else -> this
    }
}
