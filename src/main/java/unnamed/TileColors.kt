package unnamed

/** The default colours of section and magazine tiles, cycled by position (MultiTypeAdapter's cover rows). */
object TileColors {
    @JvmField val screenColorGroupDefault = intArrayOf(0xFF2E7D32.toInt(), 0xFF1565C0.toInt(), 0xFFC62828.toInt(), 0xFF6A1B9A.toInt())
}
