package unnamed;

/** Told by a FlipView each time it shows another page. */
public interface FlipListener {
    void onPageSelected(int position, boolean atStart);
}
