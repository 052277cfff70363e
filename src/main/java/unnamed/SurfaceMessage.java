/*
 * Holds a text message as a search item, passing 5 to SearchItem.
 */
package unnamed;

public final class SurfaceMessage extends SearchItem {
  public final String text;

  public SurfaceMessage(String text) {
    super(5);
    this.text = text;
  }
}
