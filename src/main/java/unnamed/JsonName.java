/*
 * Value pairing a name with a property map. Equality and hash use both parts.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class JsonName {
  public final String name;
  public final Map properties;

  public JsonName(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

   @Override
   public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof JsonName) {
                // The maps are compared with Map.equals, so entry order does not matter.
                return this.name.equals(((JsonName) other).name) && this.properties.equals(((JsonName) other).properties);
            }
            return false;
        }
        return true;
    }

   @Override
   public final int hashCode() {
        // The result is 31 times the name hash plus the map hash. For example, a name hash of 1
        // and an empty map's 0 give 31.
        return this.properties.hashCode() + this.name.hashCode() * 31;
    }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("FieldDescriptor{name=");
      builder.append(this.name);
      builder.append(", properties=");
      // Only the map's values are printed, not its keys.
      builder.append(this.properties.values());
      builder.append("}");
      return builder.toString();
   }

    public static JsonName of(String name)
    {
        // Builds an instance with a shared empty map.
        return new JsonName(name, Collections.EMPTY_MAP);
    }
}
