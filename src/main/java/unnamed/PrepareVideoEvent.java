package unnamed;

/** Posted on the app's bus to make attached video views prepare their players. */
public final class PrepareVideoEvent {
}
