/*
 * Static constants, set once when the class loads. The version lookup runs for its side effect
 * only and its result is discarded.
 */
package unnamed;

import com.google.android.gms.common.internal.LibraryVersion;
import com.google.android.gms.internal.pal.zzagc;

public abstract class PalVersion {

  public static final zzagc TIMEOUT;

  public static final short SHORT_VALUE_A;

  public static final short SHORT_VALUE_B;

  static {
    LibraryVersion.getInstance().getVersion("play-services-pal");
    // Both shorts hold the same value.
    SHORT_VALUE_A = 20000;
    SHORT_VALUE_B = 20000;
    TIMEOUT = zzagc.zza(150L);
  }
}
