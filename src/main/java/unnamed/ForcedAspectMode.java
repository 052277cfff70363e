package unnamed;

public enum ForcedAspectMode {
    FORCE_NONE,
    FORCE_SQUARE,
    FORCE_RECTANGLE,
}
