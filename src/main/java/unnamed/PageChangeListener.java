/*
 * Base pager listener whose scroll, selection and scroll-state callbacks do nothing, so subclasses
 * override only the ones they need.
 */
package unnamed;

public abstract class PageChangeListener {
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   public void onPageSelected(int position) {
   }

   public void onPageScrollStateChanged(int state) {
   }
}
