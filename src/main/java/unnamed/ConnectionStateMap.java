/*
 * Maps ConnectionState ordinals to switch case numbers: CONNECTED to 1, NOT_CONNECTED to 2, and
 * any other constant to 0. A constant missing at runtime is skipped through the NoSuchFieldError
 * catch.
 */
package unnamed;

public abstract class ConnectionStateMap {
   public static final int[] $SwitchMap$unnamed$ConnectionState = new int[ConnectionState.values().length];

   static {
      try {
         $SwitchMap$unnamed$ConnectionState[ConnectionState.CONNECTED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$unnamed$ConnectionState[ConnectionState.NOT_CONNECTED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}
