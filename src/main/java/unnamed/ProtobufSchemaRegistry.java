package unnamed;

import com.google.protobuf.MapFieldSchema;
import com.google.protobuf.MapFieldSchemaLite;

/** Registry for locating {@link MapFieldSchema} objects. */
public final class ProtobufSchemaRegistry {
  public static final MapFieldSchema LITE_SCHEMA = new MapFieldSchemaLite();

  public static final MapFieldSchema FULL_SCHEMA = createFullSchema();

  /**
   * Loaded by reflection so that builds without the full class still load this registry. Any
   * failure yields null instead of throwing.
   */
  public static MapFieldSchema createFullSchema() {
    try {
      Class<?> clazz = Class.forName("com.google.protobuf.MapFieldSchemaFull");
      return (MapFieldSchema) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) { // this includes ClassNotFoundException
      return null;
    }
  }

  /** Returns the "full" schema instance. This schema is only guaranteed to exist in "full" mode. */
  public static MapFieldSchema getFullSchema() {
    // May be null when the full schema class is absent.
    return FULL_SCHEMA;
  }

  /**
   * Returns the "lite" schema instance. This schema is guaranteed to exist in both "full" and
   * "lite" mode.
   */
  public static MapFieldSchema getLiteSchema() {
    return LITE_SCHEMA;
  }
}
