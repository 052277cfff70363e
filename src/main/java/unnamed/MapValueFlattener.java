/*
 * Collects the leaf values of ValueNode trees into flat lists. flattenValues recurses into array
 * items. It takes an ObjectNode's map values as they are and yields nothing for any other node.
 * extractItems runs it on each entry of an AnnotatedValue and joins the results in map iteration
 * order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MapValueFlattener extends AnnotationScope {
    /**
     * For example, an array holding an object with values a and b and an array holding an object
     * with c gives [a, b, c]. A scalar node gives an empty list.
     */
    public static List flattenValues(ValueNode value) {
        if (value instanceof ArrayNode) {
            Iterable items = (Iterable) ((ArrayNode) value).items;
            ArrayList list = new ArrayList<>();
            for (ValueNode item : (Iterable<ValueNode>) items) {
                CollectionUtilsKt.addAllTo(flattenValues(item), list);
            }
            return list;
        }

        if (value instanceof ObjectNode) {
            return ItemOrder.toList(((ObjectNode) value).source.values());
        }

        return EmptyList.INSTANCE;
    }

    @Override
    public final Iterable extractItems(Object subjectRef, boolean includeAlias) {
        AnnotatedValue annotatedValue = (AnnotatedValue) subjectRef;
        // Throws NullPointerException on a null subject before the map is read.
        annotatedValue.getClass();

        Map<Name, ValueNode> values = annotatedValue.getValues();
        ArrayList<Object> items = new ArrayList<Object>();

        for (Map.Entry<Name, ValueNode> entry : values.entrySet()) {
            Name prefix = entry.getKey();
            ValueNode value = entry.getValue();

            List flattened;
            // When includeAlias is false, every entry contributes. When it is true, only the entry
            // named DefaultNames.DEFAULT contributes, and the others add nothing.
            if (!includeAlias || GsonHelper.equalsNullable(prefix, DefaultNames.DEFAULT)) {
                flattened = flattenValues(value);
            } else {
                flattened = EmptyList.INSTANCE;
            }

            CollectionUtilsKt.addAllTo(flattened, items);
        }
        return items;
    }

    public MapValueFlattener(MultiTypeHolder multiTypeHolder) {
        super(multiTypeHolder);
    }
}
