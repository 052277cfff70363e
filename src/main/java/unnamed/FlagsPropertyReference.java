/*
 * Property reference to PageState registered under the name "flags" with its getter signature; get
 * returns PageState.version, and write stores the given Number as an int into that same field. The
 * single shared instance is built once in the static initializer.
 */
package unnamed;

public final class FlagsPropertyReference extends ReflectiveProperty {
   public static final FlagsPropertyReference flagsReference;
   static {
      FlagsPropertyReference reference = new FlagsPropertyReference(PageState.class, "flags", "getFlags$org_jetbrains_kotlin_kotlin_metadata()I", 0);
      flagsReference = reference;
   }

   @Override
   public final Object get(Object target) {
      return ((PageState) target).version;
   }

   @Override
   public final void write(Object target, Object value) {
      ((PageState) target).version = ((Number) value).intValue();
   }

   public FlagsPropertyReference(Class owner, String name, String signature, int flags) {
      super(owner, name, signature, flags);
   }
}
