/*
 * Holds one static qv2, built at class initialization from a DefaultValueLambda factory.
 */
package unnamed;

public abstract class PoolHolder {
   public static final qv2 LOCAL;

   static {
      DefaultValueLambda factory = new DefaultValueLambda((byte)3);
      LOCAL = new qv2(factory, (byte)1);
   }
}
