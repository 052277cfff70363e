/*
 * Three syntax kinds whose ordinals follow declaration order, with PROTO2 at 0.
 */
package unnamed;

public enum Syntax {
  PROTO2,

  PROTO3,

	EDITIONS;

  private Syntax() {
  }

}
