/*
 * Fixes v4a's type argument to ArrayList<SidebarGroup> in a named class.
 */
package unnamed
import com.google.gson.reflect.TypeToken as v4a

import flipboard.model.SidebarGroup

class SidebarGroupListType : v4a<ArrayList<SidebarGroup>>()
