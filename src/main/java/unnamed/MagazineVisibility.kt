/*
 * Pairs each visibility with a key string, which toString also returns.
 */
package unnamed

import com.google.gson.annotations.SerializedName

enum class MagazineVisibility(val key: String) {
    @SerializedName("public") publicMagazine("public"),
    @SerializedName("private") privateMagazine("private");

    override fun toString(): String {
        return key
    }
}
