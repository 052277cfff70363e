/*
 * Builds a flexible type from a type proto, its flexible type id and its two bounds.
 */
package unnamed;

public interface PlatformTypeDeserializer {
    KotlinTypeResult createFlexibleType(TypeProto proto, String flexibleId, KotlinTypeDelegate lowerBound, KotlinTypeDelegate upperBound);
}
