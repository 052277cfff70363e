/*
 * A home carousel page that shows one section; host is its page view, made when the pager first shows it.
 */
package unnamed;

public final class SectionPage extends TagBase {
   public final Section section;
   public TopicSpacePage host;

   public SectionPage(int value, Section section) {
      super(value);
      this.section = section;
   }
}
