/*
 * Steps between versions: for each start version, the steps keyed by the version they reach.
 */
package unnamed

import java.util.TreeMap

class ModuleHolder(val entries: Map<Int, TreeMap<Int, Any>>)
