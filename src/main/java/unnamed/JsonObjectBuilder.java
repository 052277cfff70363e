/*
 * A tree encoder that collects object entries through alternating putElement calls. A primitive
 * element sets the pending key, the next element is stored under that key in the insertion-ordered
 * content map, and build wraps the map as a map element.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class JsonObjectBuilder extends AbstractTreeEncoder {
    public String currentKey;

    // true when the next element is taken as a map key
    public boolean expectingKey = true;

    @Override
    public JsonTreeNode build() {
        return new JsonMapElement((LinkedHashMap) content);
    }

    @Override
    public void putElement(String key, JsonTreeNode element) {
        // The key argument is never used. In key mode only a primitive is accepted, and its
        // content becomes the key, so the number 7 gives the key "7"; map and array elements throw
        // their matching errors.
        if (this.expectingKey) {
            if (element instanceof JsonPrimitiveBase) {
                this.currentKey = ((JsonPrimitiveBase) element).getContent();
                this.expectingKey = false;
            } else {
                if ((element instanceof JsonMapElement)) {
                    throw GeometryUtil.createException(JsonErrors.MAP_ERROR);
                }

                if ((element instanceof JsonArrayElement)) {
                    throw GeometryUtil.createException(ArrayErrors.ARRAY_ERROR);
                }

                Errors.report();
            }
        } else {
            Map map = (LinkedHashMap) content;
            String str = this.currentKey;
            // A value that arrives before any key has been set fails with an uninitialized tag
            // error.
            if (str == null) {
                GsonHelper.throwUninitialized("tag");
                throw null;
            }
            map.put(str, element);
            this.expectingKey = true;
        }
    }

    public JsonObjectBuilder(JsonFormat json, NodeConsumer nodeConsumer, byte b) {
        super(json, nodeConsumer, b);
    }
}
