package unnamed

/** Steps of the flip flow in ComposeBridgeContent. */
enum class PickerStep { SelectMagazines, SelectContent, SelectUrl, AddCaption }
