/*
 * Pairs a rollout id with a variant id as a value type, with equality over both strings and a text
 * form listing both.
 */
package unnamed;

public final class RolloutVariant extends AbstractRolloutVariant {
  public final String rolloutId;
  public final String variantId;

  public RolloutVariant(String str, String str2) {
    this.rolloutId = str;
    this.variantId = str2;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof AbstractRolloutVariant) {
      RolloutVariant other = (RolloutVariant) (AbstractRolloutVariant) obj;
      if (this.rolloutId.equals(other.rolloutId) && this.variantId.equals(other.variantId)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Both ids feed the hash, just as equals compares them; the int arithmetic may overflow and
    // wrap, which still gives a stable result.
    return ((this.rolloutId.hashCode() ^ 1000003) * 1000003) ^ this.variantId.hashCode();
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("RolloutVariant{rolloutId=");
    sb.append(this.rolloutId);
    sb.append(", variantId=");
    return DeviceUtils.appendClosing(this.variantId, "}", sb);
  }
}
