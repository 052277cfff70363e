/*
 * Page changes of a CarouselView (kind 0): the page the user turns to is where the carousel moves
 * on from.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

public final class CarouselPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final CarouselView carousel;
    public final byte kind;

    public CarouselPageListener(CarouselView carousel, byte kind) {
        this.carousel = carousel;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        carousel.currentPage = position;
    }
}
