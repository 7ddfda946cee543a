/*
 * Holds two schema instances created once at class load: one built directly, and one loaded
 * reflectively by class name, which is null when that class cannot be found or constructed.
 */
package unnamed;

import com.google.protobuf.i;
import com.google.protobuf.j;

/**
 * Schemas for Protocol Buffer messages.
 */
public final class ProtobufSchemas {

	public static final i<?> FULL_SCHEMA = new j();

	public static final i<?> SCHEMA = loadFullSchema();

	public static i<?> loadFullSchema() {
		try {
			Class<?> clazz = Class.forName("com.google.protobuf.ExtensionSchemaFull");
			return (i)clazz.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			return null;
		}
	}

	public static i<?> getSchema() {
		// Fails fast with IllegalStateException instead of returning the null left by a failed
		// reflective load.
		if (SCHEMA == null) {
			throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
		}
		return SCHEMA;
	}

	public static i<?> getFullSchema() {
		return FULL_SCHEMA;
	}
}
