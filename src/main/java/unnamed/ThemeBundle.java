/*
 * Groups a media source wrapper, a theme spec and a theme state into one immutable value with no
 * behaviour.
 */
package unnamed;

public final class ThemeBundle {
  public final MediaSourceWrapper first;
  public final ThemeSpec second;
  public final ThemeState third;

  public ThemeBundle(MediaSourceWrapper mediaSourceWrapper, ThemeSpec second, ThemeState third) {
    this.first = mediaSourceWrapper;
    this.second = second;
    this.third = third;
  }
}
