/*
 * Holds one shared FlipLogger, created once when the class loads, under the
 * "section_view_fragment" key.
 */
package unnamed;

public abstract class SectionViewFragmentKeys {
    public static final FlipLogger SECTION_VIEW_FRAGMENT = FlipLogger.forName("section_view_fragment");
}
