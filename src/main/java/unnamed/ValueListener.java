/*
 * Callbacks for a value change at an index, an index being selected, and an index being removed.
 */
package unnamed;

public interface ValueListener extends androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    void onValueChanged(int index, float fraction, int offset);

    void onIndexSelected(int index);

    void onIndexRemoved(int index);

    // ViewPager's page callbacks: scrolled = onValueChanged, selected = onIndexRemoved, scroll state = onIndexSelected.
    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        onValueChanged(position, positionOffset, positionOffsetPixels);
    }

    @Override
    default void onPageSelected(int position) {
        onIndexRemoved(position);
    }

    @Override
    default void onPageScrollStateChanged(int state) {
        onIndexSelected(state);
    }
}
