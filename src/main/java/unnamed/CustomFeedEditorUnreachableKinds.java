/*
 * App code moved out of CustomFeedEditor, verbatim: createScreenState, which nothing in the app calls, builds a
 * CreateScreenStateBlock, a class that exists nowhere. Left out of the build (listed in leftout.txt).
 */
package unnamed;

final class CustomFeedEditorUnreachableKinds {
   public final Descriptor createScreenState() {
      // A new state descriptor is created on each call; this method keeps no reference to it.
      return new CreateScreenStateBlock();
   }
}
