package unnamed

/** Marks a type that a PreferenceProperty stores as JSON. */
interface JsonStorable
