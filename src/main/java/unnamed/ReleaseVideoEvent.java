package unnamed;

/** Posted on the app's bus to make attached video views release their players. */
public final class ReleaseVideoEvent {
}
