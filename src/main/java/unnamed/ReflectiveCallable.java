/*
 * Callable reference that resolves its target through y48.a.g. invoke calls the reflected target's
 * b(), passing receiver and value as an argument array.
 */
package unnamed;

public final class ReflectiveCallable extends ws7 implements ib5 {
   @Override
   public final ij2 b() {
      return ((ib5)this.getReflected()).b();
   }

   @Override
   public final v95 computeReflected() {
      return y48.a.g(this);
   }

   @Override
   public final Object invoke(Object receiver, Object value) {
      return this.b().call(new Object[]{receiver, value});
   }

   public ReflectiveCallable(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }
}
