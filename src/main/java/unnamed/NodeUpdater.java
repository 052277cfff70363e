/*
 * Keeps a root UI node, a semantics source and a node lookup, and builds semantics records for the
 * root. It also pushes a node's property changes to every AutofillBridge held in handlers.
 * applyDiff reads the same semantics keys (data type, editable text, toggle state, held value,
 * tracked) from the node's previous and current property bags. It turns each difference into a
 * visibility or value notification on the bridge's platform for the node id. It also updates the
 * bridge's tracked id set when the tracked key appears or disappears.
 */
package unnamed;

public final class NodeUpdater {
   public final UiNode root;
   public final SemanticsSource factory;
   public final NodeLookup nodeMap;
   public final an6 handlers;

   public NodeUpdater(UiNode root, SemanticsSource factory, MutableNodeLookup nodeMap) {
      this.root = root;
      this.factory = factory;
      this.nodeMap = nodeMap;
      this.handlers = new an6(2);
   }

   /**
    * Builds a record for the root with a new empty PropertyBag and false as its second argument.
    */
   public final SemanticsRecord createRecord() {
      PropertyBag properties = new PropertyBag();
      return new SemanticsRecord(this.factory, false, this.root, properties);
   }

   // Compares the previous and current properties of the node and reports the differences to every handler.
   public final void applyDiff(UiNode node, PropertyBag previous) {
      an6 handlers = this.handlers;
      Object[] items = handlers.a;
      // The count is read once before the loop, so bridges added while it runs are not visited in
      // this pass.
      int size = handlers.b;

      for (int index = 0; index < size; index++) {
         AutofillBridge bridge = (AutofillBridge) items[index];
         PropertyBag current = node.getConfig();
         int id = node.id;
         PlatformAutofill platform = bridge.platform;
         HostView view = bridge.view;
         DataType oldType;
         // A null previous bag makes every old value null, so each present current value is
         // reported as newly appearing.
         if (previous != null) {
            PropertyKey key = SemanticsKeys.dataType;
            Object found = previous.values.find(key);
            if (found == null) {
               found = null;
            }
            oldType = (DataType) found;
         } else {
            oldType = null;
         }
         DataType newType;
         if (current != null) {
            PropertyKey key = SemanticsKeys.dataType;
            Object found = current.values.find(key);
            if (found == null) {
               found = null;
            }
            newType = (DataType) found;
         } else {
            newType = null;
         }
         DataType noneType = BaseEncoder.noneType;
         boolean isNone = ConfigDispatcher.isEqual(newType, noneType);
         // Starts at 1 and is cleared below when the current bag is null or lacks the tracked key.
         int isTracked = 1;
         // When the new data type equals noneType, only a transition into none is reported, as
         // visibility false. The text, toggle and held-value comparisons are then skipped, but
         // tracking is still updated below.
         if (isNone) {
            if (!ConfigDispatcher.isEqual(oldType, noneType)) {
               platform.notifyVisibility(view, id, false);
            }
         } else {
            // A change from none to any other type reports visibility true before the value
            // comparisons.
            if (ConfigDispatcher.isEqual(oldType, noneType) && !ConfigDispatcher.isEqual(newType, noneType)) {
               platform.notifyVisibility(view, id, true);
            }
            String oldText;
            if (previous != null) {
               PropertyKey key = SemanticsKeys.editableText;
               Object found = previous.values.find(key);
               if (found == null) {
                  found = null;
               }
               TextValue textValue = (TextValue) found;
               if (textValue != null) {
                  oldText = textValue.text;
               } else {
                  oldText = null;
               }
            } else {
               oldText = null;
            }
            String newText;
            if (current != null) {
               PropertyKey key = SemanticsKeys.editableText;
               Object found = current.values.find(key);
               if (found == null) {
                  found = null;
               }
               TextValue textValue = (TextValue) found;
               if (textValue != null) {
                  newText = textValue.text;
               } else {
                  newText = null;
               }
            } else {
               newText = null;
            }
            // Texts are compared with isEqual. Null to non-null reports visibility
            // true, and non-null to null reports false. Two unequal texts send the new
            // text only when the new type is textType: "a" then "b" with textType sends
            // forText("b").
            if (!ConfigDispatcher.isEqual(oldText, newText)) {
               if (oldText == null) {
                  platform.notifyVisibility(view, id, true);
               } else if (newText == null) {
                  platform.notifyVisibility(view, id, false);
               } else if (ConfigDispatcher.isEqual(newType, BaseEncoder.textType)) {
                  platform.notifyValue(view, id, AutofillValues.forText(newText));
               }
            }
            ToggleState oldToggle;
            if (previous != null) {
               PropertyKey key = SemanticsKeys.toggleState;
               Object found = previous.values.find(key);
               if (found == null) {
                  found = null;
               }
               oldToggle = (ToggleState) found;
            } else {
               oldToggle = null;
            }
            ToggleState newToggle;
            if (current != null) {
               PropertyKey key = SemanticsKeys.toggleState;
               Object found = current.values.find(key);
               if (found == null) {
                  found = null;
               }
               newToggle = (ToggleState) found;
            } else {
               newToggle = null;
            }
            // Toggle states are compared by identity. Between two non-null states, a value is sent
            // only for toggleType: On as true, Off as false, and any other state sends nothing.
            if (oldToggle != newToggle) {
               if (oldToggle == null) {
                  platform.notifyVisibility(view, id, true);
               } else if (newToggle == null) {
                  platform.notifyVisibility(view, id, false);
               } else if (ConfigDispatcher.isEqual(newType, BaseEncoder.toggleType)) {
                  Boolean toggled;
                  switch (newToggle) {
                     case On:
                        toggled = Boolean.TRUE;
                        break;
                     case Off:
                        toggled = Boolean.FALSE;
                        break;
                     default:
                        toggled = null;
                        break;
                  }
                  if (toggled != null) {
                     platform.notifyValue(view, id, AutofillValues.forToggle(toggled));
                  }
               }
            }
            HeldValue oldValue;
            if (previous != null) {
               PropertyKey key = SemanticsKeys.heldValue;
               Object found = previous.values.find(key);
               if (found == null) {
                  found = null;
               }
               oldValue = (HeldValue) found;
            } else {
               oldValue = null;
            }
            HeldValue newValue;
            if (current != null) {
               PropertyKey key = SemanticsKeys.heldValue;
               Object found = current.values.find(key);
               if (found == null) {
                  found = null;
               }
               newValue = (HeldValue) found;
            } else {
               newValue = null;
            }
            // Held values use isEqual rather than identity. A changed non-null value is sent as
            // PlatformHeldValue.value whatever the data type, so newValue must be that subtype or
            // the cast throws ClassCastException.
            if (!ConfigDispatcher.isEqual(oldValue, newValue)) {
               if (oldValue == null) {
                  platform.notifyVisibility(view, id, true);
               } else if (newValue == null) {
                  platform.notifyVisibility(view, id, false);
               } else {
                  platform.notifyValue(view, id, ((PlatformHeldValue) newValue).value);
               }
            }
         }
         // Tracking depends only on whether the tracked key is present, and it runs even for the
         // none type. Absent before and present now adds the id, the reverse removes it, and no
         // change leaves trackedIds alone.
         int wasTracked = previous != null && previous.values.contains(SemanticsKeys.tracked) ? 1 : 0;
         if (current == null || !current.values.contains(SemanticsKeys.tracked)) {
            isTracked = 0;
         }
         if (wasTracked != isTracked) {
            IdSet trackedIds = bridge.trackedIds;
            if (isTracked != 0) {
               trackedIds.add(id);
            } else {
               trackedIds.remove(id);
            }
         }
      }
   }
}
