/*
 * Pairs each visibility with a key string, which toString also returns.
 */
package unnamed

enum class MagazineVisibility(val key: String) {
    @zs8("public") publicMagazine("public"),
    @zs8("private") privateMagazine("private");

    override fun toString(): String {
        return key
    }
}
