/*
 * Supplies Volley's HurlStack with connections opened through OkHttp, using a client whose SSL
 * socket factory is replaced when the stack is constructed. For requests whose host contains
 * "sampleapp" or "devsample", createConnection adds referrer, nickname, app version, ad id and
 * access token headers before returning the connection.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.toolbox.HurlStack;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class OkHttpStack extends HurlStack {
    public static final String TAG = Logger3.makeTag(OkHttpStack.class);

    public final OkUrlFactory okUrlFactory;


    public OkHttpStack() {
        this(new OkHttpClient());
    }

    /**
     * Create a OkHttpStack with a custom OkHttpClient
     */
    public OkHttpStack(OkHttpClient client) {
        // A null client is rejected before anything is configured on it.
        if (client == null) {
            throw new NullPointerException("Client must not be null.");
        }
        // Any exception from these two calls is logged and rethrown as an AssertionError with no
        // message. TLS setup errors inside createSslSocketFactory are already caught there and
        // yield null instead.
        try {
            SSLSocketFactory sslSocketFactory = createSslSocketFactory();
            client.setSslSocketFactory(sslSocketFactory);
        } catch (Exception e) {
            Logger3.d(TAG, "AssertionError error=%s", e.getMessage());
            throw new AssertionError();
        }

        this.okUrlFactory = new OkUrlFactory(client);
    }

    /**
     * Volley calls this for each request. The host test is a substring match, so a host like
     * "api.sampleapp.com" gets the extra headers, and any other host gets the bare connection.
     */
    @Override public HttpURLConnection createConnection(URL url) throws IOException {
        final HttpURLConnection connection = okUrlFactory.open(url);

        if (url.getHost().contains("sampleapp") || url.getHost().contains("devsample")) {
            String rc = AdPrefs.getMyReferrer();
            // TextUtils.isEmpty covers null too, so a missing referrer is sent as an empty header
            // value rather than skipped.
            if (TextUtils.isEmpty(rc)) rc = "";
            connection.addRequestProperty("referrer_code", rc);
            connection.addRequestProperty("nickname", "");

            connection.addRequestProperty("app_ver", "15.93.0");
            connection.addRequestProperty("ad_id", "-2");

            connection.addRequestProperty("accessToken", UserStore.INSTANCE.getAccessToken());
        }

        return connection;
    }

    public final SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory result = null;

        // Use the platform's default trust managers
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key and trust managers select the platform defaults, and the resulting factory
            // is wrapped in Tls12SocketFactory.
            sc.init(null, null, new SecureRandom());
            result = new Tls12SocketFactory(sc.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {

            Logger3.d(TAG, "NoSuchAlgorithmException error=%s", e.getMessage());
        } catch (KeyManagementException e) {
            Logger3.d(TAG, "KeyManagementException error=%s", e.getMessage());
        }

        return result;
    }



}
