/*
 * ViewClickHandler is the name most callers give ClickOutHandler (the same kind-byte click handler: kinds 3, 4, 5, 6,
 * 8, 13, 16, 19, 20, 28 and the else kind take exactly the target/data pairs these callers pass).
 */
package unnamed

class ViewClickHandler(target: Any?, data: Any?, kind: Byte) : ClickOutHandler(target, data, kind) {
    constructor(section: Section, target: Any?, kind: Byte) : this(target, section, kind)
}
