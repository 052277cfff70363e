package unnamed;

/** A carousel page told when it becomes, or stops being, the page in view. */
public interface CarouselPageActivatable {
    void setCarouselPageActive(boolean active);
}
