/*
 * The banner sizes an ad request may ask for (DfpAdLoader checks each against the slot's pixel size and the
 * configured minimum app version), and whether banners are laid out fluid. Built with the fluid flag.
 */
package unnamed

class AdSizeConfig(@JvmField val isFluid: Boolean) {
    val supports300x250 = true
    val supports300x600 = true
    val supports360x470 = true
    val supports1x1 = true
}
