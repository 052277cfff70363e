/*
 * Library code that the original build merged into ComposeBridgeHolder: the constructors of its
 * Firebase Crashlytics file-store role (kind 2), kotlin-reflect annotation-reader role (kind 11) and
 * media-session token role (kind 8), as static methods that fill the holder's slots. Nothing in the app constructs these roles; left out of the
 * build because they need the libraries' internals.
 */
package unnamed;

final class ComposeBridgeHolderLibraryKinds {
    /**
     * File-store role: `target` is always the shared TYPE_MARKER.
     */
    static void fileStore(ComposeBridgeHolder self, hg3 fileStore) {
        self.kind = 2;
        self.delegate = fileStore;
        self.target = TYPE_MARKER;
    }

    /**
     * Annotation-reader role: both arguments are null-checked and then kept for class resolution
     * in `readAnnotation` and `isValidArgument`.
     */
    static void annotationReader(ComposeBridgeHolder self, ci6 module, zt8 notFoundClasses) {
        self.kind = 11;
        module.getClass();
        notFoundClasses.getClass();
        self.delegate = module;
        self.target = notFoundClasses;
    }

    /**
     * Session role: `delegate` is a SessionHolder wrapped around the same object kept in `target`.
     */
    static void session(ComposeBridgeHolder self, ComposeBridgeHolder2 composeBridgeHolder2) {
        self.kind = 8;
        self.target = composeBridgeHolder2;
        self.delegate = new SessionHolder(composeBridgeHolder2);
    }
}
