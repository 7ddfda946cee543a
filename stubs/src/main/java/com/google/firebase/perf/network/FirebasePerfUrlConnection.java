// Stand-in for Firebase Performance Monitoring (firebase-perf, not served): instrument hands the connection
// back as it is (no network metrics are recorded without the SDK).
package com.google.firebase.perf.network;

import java.io.IOException;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
