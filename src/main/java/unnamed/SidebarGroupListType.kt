/*
 * Fixes TypeToken's type argument to ArrayList<SidebarGroup> in a named class.
 */
package unnamed
import com.google.gson.reflect.TypeToken

import flipboard.model.SidebarGroup

class SidebarGroupListType : TypeToken<ArrayList<SidebarGroup>>()
