/*
 * The stored type of the list of magazine ids that notification group ids are derived from.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class MagazineIdCache extends TypeToken<ArrayList<String>> {
}
