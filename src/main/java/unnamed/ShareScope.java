/*
 * Four share scopes, each with a numeric code stored as a byte.
 */
package unnamed;

public enum ShareScope {
  NONE(0), SDK(1), GLOBAL(2), COMBINED(3);
  
  public final byte code;
  
  ShareScope(int code) {
    this.code = (byte) code;
  }
  
  public int getCode() {
    return this.code;
  }
}
