/*
 * Search response whose items are the matching sections: result categories (an object carrying its
 * own searchResultItems) or single result items, read as one or the other.
 */
package flipboard.model.flapresponse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;
import flipboard.model.SearchResultCategory;
import flipboard.model.SearchResultItem;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SectionSearchResponse extends FlipboardBaseResponse {
    @JsonAdapter(ResultsReader.class)
    public List<Object> searchResultItems;

    static final class ResultsReader implements JsonDeserializer<List<Object>> {
        @Override
        public List<Object> deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            List<Object> results = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                boolean category = element.isJsonObject() && element.getAsJsonObject().has("searchResultItems");
                results.add(context.deserialize(element, category ? SearchResultCategory.class : SearchResultItem.class));
            }
            return results;
        }
    }
}
