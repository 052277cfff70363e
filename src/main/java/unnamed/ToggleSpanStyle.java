/*
 * Acts as a value object identified by style, content kind and the enabled flag. It has no items
 * and no owner, and it returns a fixed holder built over an empty list. equals and hashCode use
 * the same three fields, so two copies are equal exactly when those fields match.
 */
package unnamed;

import java.util.List;

public final class ToggleSpanStyle extends KotlinTypeBase implements StyleMarker {
   public final StyleKey style;
   public final ContentKind contentType;
   public final boolean enabled;
   public final StateHolder5 state;

   public ToggleSpanStyle(StyleKey style, ContentKind contentType, boolean enabled) {
      super(StyleDefaults.DEFAULT);
      this.style = style;
      this.contentType = contentType;
      this.enabled = enabled;
      this.state = new StateHolder5(EmptyCollections.LIST);
   }

   @Override
   public List getItems() {
      return EmptyCollections.LIST;
   }

   @Override
   public KotlinTypeBase withNullability(boolean isNullable) {
      // The same instance is reused when the flag already matches. For example, on an instance
      // with enabled false, withNullability(false) returns this, while withNullability(true)
      // returns a new object whose isEnabled is true.
      return isNullable == this.enabled ? this : new ToggleSpanStyle(this.style, this.contentType, isNullable);
   }

   @Override
   public LazyValue2 lazyAnnotations() {
      return this.state;
   }

   @Override
   public boolean equals(Object object) {
      if (object instanceof ToggleSpanStyle) {
         ToggleSpanStyle other = (ToggleSpanStyle)object;
         StyleKey otherStyle = other.style;
         if (GsonHelper.equalsNullable(this.style, otherStyle) && this.contentType == other.contentType && this.enabled == other.enabled) {
            return true;
         }
      }

      return false;
   }

   @Override
   public boolean isEnabled() {
      return this.enabled;
   }

   @Override
   public int hashCode() {
      StyleKey style = this.style;
      // A null style adds 0, so instances whose style is null hash alike.
      int result = (style != null ? style.hashCode() : 0) * 31;
      int combined = (this.contentType.hashCode() + result) * 31;
      return Boolean.hashCode(this.enabled) + combined;
   }

   @Override
   public StyleOwner getOwner() {
      return null;
   }

   @Override
   public String toString() {
      // Only the content kind is printed, so instances that differ in style or flag print
      // identically.
      return this.contentType.toString();
   }
}
