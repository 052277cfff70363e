package unnamed

/** Size of a TV home item carousel. */
enum class CarouselType {
    ITEM_CAROUSEL_LARGE,
    ITEM_CAROUSEL_SMALL
}

typealias TvItemType = CarouselType

typealias TvHomeHost = ItemCarouselRow
