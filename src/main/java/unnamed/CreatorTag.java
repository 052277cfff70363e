/*
 * A TagBase holding an int value, whose string form is always CREATOR.
 */
package unnamed;

public final class CreatorTag extends TagBase {

   @Override
   public String toString() {
      return "CREATOR";
   }

   public CreatorTag(int value) {
      super(value);
   }
}
