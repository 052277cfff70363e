/*
 * The requests an AdRequestHolder has waiting, first in, first out.
 */
package unnamed;

import java.util.ArrayDeque;

public final class RequestQueue extends ArrayDeque<Object> {}
