// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry here serves: only the
// members the app calls (collection/document/addSnapshotListener). No backend: a listened document never exists,
// so each listener is told once, on the main thread, that the document is missing (as Firestore does for an absent
// document), and the time-deal screens keep the stock counts the app's server sent.
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }
}
