/*
 * A page of the home carousel: a section page or the board-creation page.
 */
package unnamed;

public abstract sealed class TagBase permits CreatorTag, SectionPage {
   public final int value;

   public TagBase(int value) {
      this.value = value;
   }
}
