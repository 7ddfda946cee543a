// Stand-in for Cloud Firestore's DocumentReference (see FirebaseFirestore): a listener gets one snapshot of a missing
// document, posted to the main thread; remove() before then cancels it.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

public class DocumentReference {
    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Runnable deliver = () -> listener.onEvent(new DocumentSnapshot(path), null);
        main.post(deliver);
        return () -> main.removeCallbacks(deliver);
    }
}
