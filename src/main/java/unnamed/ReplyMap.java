/*
 * Callbacks waiting for a font request, by request key.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public final class ReplyMap extends SimpleArrayMap<String, ArrayList> {
}
