/*
 * Immutable pairing of a user-agent string with a list, compared and hashed by both fields. The
 * constructor rejects a null userAgent through ErrorHelper.throwNpe, and throw null stops
 * construction if that call returns.
 */
package unnamed;

import java.util.ArrayList;

public final class HeartBeatResult {
  public final String userAgent;
  public final ArrayList usedDates;

  public HeartBeatResult(String userAgent, ArrayList usedDates) {
    if (userAgent == null) {
      ErrorHelper.throwNpe("Null userAgent");
      throw null;
    }
    this.userAgent = userAgent;
    this.usedDates = usedDates;
  }

  @Override
  public final boolean equals(Object o) {
    if (o != this) {
      if (o instanceof HeartBeatResult) {
        HeartBeatResult other = (HeartBeatResult) o;
        if (userAgent.equals(other.userAgent) && usedDates.equals(other.usedDates)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Mixes the user-agent hash with fixed constants, then XORs in the list's hash, so equal
    // objects always hash alike.
    int h = (userAgent.hashCode() ^ 0xf4243) * 1000003;
    return usedDates.hashCode() ^ h;
  }

  @Override
  public final String toString() {
    return "HeartBeatResult{userAgent=" + userAgent + ", usedDates=" + usedDates + "}";
  }
}
