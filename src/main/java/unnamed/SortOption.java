package unnamed;

/** How a custom feed orders its items: by the reader's interests or newest first. */
public enum SortOption {
    personalized,
    age
}
