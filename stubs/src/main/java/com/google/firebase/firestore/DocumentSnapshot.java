// Stand-in for Cloud Firestore's DocumentSnapshot (see FirebaseFirestore): a document that does not exist.
package com.google.firebase.firestore;

public class DocumentSnapshot {
    private final String path;

    DocumentSnapshot(String path) {
        this.path = path;
    }

    public boolean exists() {
        return false;
    }

    /** The document's data as T; null for a missing document, as in Firestore. */
    public <T> T toObject(Class<T> valueType) {
        return null;
    }
}
