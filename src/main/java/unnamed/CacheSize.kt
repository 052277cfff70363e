/*
 * The sizes the cache settings offer for the image download cache; the "cache_size" setting stores
 * the display name.
 */
package unnamed

enum class CacheSize(val displayName: String, val sizeMegabytes: Int) {
    MB_32("32 MB", 32),
    MB_64("64 MB", 64),
    MB_128("128 MB", 128),
    MB_256("256 MB", 256),
    MB_512("512 MB", 512),
}
