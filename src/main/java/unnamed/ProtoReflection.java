/*
 * Resolves the class by name once, during static initialization, so loading succeeds even without
 * it; readers must handle null.
 */
package unnamed;

/**
 * Holds the protobuf ExtensionRegistry class, or null when it is not available.
 */
public abstract class ProtoReflection {
	public static final Class extensionRegistryClass;

	static {
		Class registryClass;
		try {
			registryClass = Class.forName("androidx.datastore.preferences.protobuf.ExtensionRegistry");
		} catch (ClassNotFoundException e) {
			registryClass = null;
		}

		extensionRegistryClass = registryClass;
	}
}
