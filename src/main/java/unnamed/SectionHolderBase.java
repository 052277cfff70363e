/*
 * Base of the section holders (DefaultSectionHolder adds nothing to it).
 */
package unnamed;

public abstract class SectionHolderBase {}
