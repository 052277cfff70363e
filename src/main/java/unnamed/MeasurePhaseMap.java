/*
 * Maps each MeasurePhase ordinal to a fixed case number from 1 to 5 for use by switch statements.
 * A constant missing at runtime raises NoSuchFieldError, which is caught so its slot stays 0 and
 * the other phases still map.
 */
package unnamed;

public abstract class MeasurePhaseMap {
  // Maps MeasurePhase ordinals to switch case labels.
  public static final int[] $SwitchMap$unnamed$MeasurePhase;
  
  static {
    int[] is = new int[MeasurePhase.values().length];
    try {
      is[MeasurePhase.LookaheadMeasuring.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      is[MeasurePhase.Measuring.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      is[MeasurePhase.LookaheadLayingOut.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      is[MeasurePhase.LayingOut.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      is[MeasurePhase.Idle.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$unnamed$MeasurePhase = is;
  }
}
