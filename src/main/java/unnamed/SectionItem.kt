/*
 * A topic row of a topic selection: its id and whether it is picked (ViewFunctionReference kind 4 flips it).
 */
package unnamed

class SectionItem(val id: String, var selected: Boolean)
