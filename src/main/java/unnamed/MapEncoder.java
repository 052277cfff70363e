/*
 * Walks a JSON object for a tree decoder as a flat run of elements in which each key is followed
 * by its value. The key list is snapshotted from the object's content at construction, and size is
 * twice the key count. decodeElementIndex steps the position forward one at a time. currentElement
 * then turns each even position into the key as a primitive and each odd one into that key's
 * value.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class MapEncoder extends TreeDecoderBase {
    public final JsonObjectNode map;

    public final List keys;
    public final int size;
    public int position;

    @Override
    public JsonObjectNode getValue() {
        return this.map;
    }

    @Override
    public void endStructure(SerialDescriptor descriptor) {
        // Nothing is left to check once the map has been read.
    }

    @Override
    public String elementName(SerialDescriptor serialDescriptor, int i) {
        // Keys and values alternate, so each key covers two indices.
        return (String) this.keys.get(i / 2);
    }

    @Override
    public int decodeElementIndex(SerialDescriptor descriptor) {
        int i = this.position;
        // With two keys, size is 4, so starting from -1 the calls yield 0, 1, 2 and 3. Once
        // position is 3, the test 3 >= 3 returns -1 to end decoding. An empty object gives size 0
        // and ends at once, since -1 >= -1.
        if (i >= this.size - 1) {
            return -1;
        }
        int i2 = i + 1;
        this.position = i2;
        return i2;
    }

    @Override
    public JsonNode currentElement(String str) {
        // Even positions are keys, odd positions are their values.
        if (this.position % 2 == 0) {
            return JsonNodes.primitive(str);
        }
        return (JsonNode) DiagnosticMapFactory.getValue(str, this.map);
    }

    @Override
    public JsonNode currentObject() {
        return this.map;
    }

    public MapEncoder(JsonConfig json, JsonObjectNode value) {
        super(json, value, null, 12);
        this.map = value;
        this.keys = CollectionUtils.toList(value.content.keySet());
        // Later additions to the object's content do not change this count or the key list.
        this.size = this.keys.size() * 2;
        this.position = -1;
    }
}
