/*
 * Pairs a Name, held by NameHolder, with an arbitrary value.
 */
package unnamed;

public final class TaggedValue extends NameHolder {
   public final Object value;

   public TaggedValue(Name name, Object value) {
      super(name);
      this.value = value;
   }
}
