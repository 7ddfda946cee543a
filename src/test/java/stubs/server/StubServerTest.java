package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import unnamed.ApiServer;
import unnamed.CryptoUtils;

/**
 * The auth API of the stand-in server, reached at the address the app's setting (server_base_url, read by ApiServer)
 * names: sign-up, sign-in, the token that later calls carry, and a wrong password refused as ErrorResponse reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest {
    @Rule
    public StubServerRule rule = new StubServerRule();
    private StubServer server;
    private String base;
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void setUp() throws Exception {
        base = ApiServer.DEFAULT.getBaseUrl();
        assertEquals("http://127.0.0.1:18080", base);
        server = rule.server();
    }

    private Response post(String path, RequestBody body, String accessToken) throws IOException {
        Request.Builder b = new Request.Builder().url(base + path).post(body);
        if (accessToken != null) b.header("accessToken", accessToken);
        return http.newCall(b.build()).execute();
    }

    private FormBody signInForm(String password) {
        return new FormBody.Builder().add("provider", "email").add("email_enc", CryptoUtils.encrypt("mina@example.com"))
                .add("password_enc", CryptoUtils.encrypt(password)).build();
    }

    @Test
    public void signsUpSignsInAndRefusesAWrongPassword() throws Exception {
        // The *_enc fields are sent as the app's CryptoUtils makes them (a new IV each time).
        FormBody signUp = new FormBody.Builder().add("provider", "email").add("email_enc", CryptoUtils.encrypt("mina@example.com"))
                .add("password_enc", CryptoUtils.encrypt("s3cret")).add("display_name", "mina").build();
        try (Response r = post("/api/auth/users", signUp, null)) {
            assertEquals(200, r.code());
        }

        String access;
        try (Response r = post("/api/auth/tokens", signInForm("s3cret"), null)) {
            assertEquals(200, r.code());
            access = r.header("accessToken");
            assertNotNull(r.header("refreshToken"));
        }
        try (Response r = http.newCall(new Request.Builder().url(base + "/api/auth/me").header("accessToken", access).build()).execute()) {
            JsonObject me = JsonParser.parseString(r.body().string()).getAsJsonObject();
            assertEquals("mina@example.com", me.get("email").getAsString());
            assertEquals("mina", me.get("display_name").getAsString());
        }

        try (Response r = post("/api/auth/tokens", signInForm("guess"), null)) {
            assertEquals(401, r.code());
            JsonObject error = JsonParser.parseString(r.body().string()).getAsJsonObject();
            assertEquals(401, error.get("code").getAsInt());
            assertEquals(null, r.header("accessToken"));
        }
    }

    @Test
    public void anExpiredTokenIsRefusedAndTheRefreshTokenGivesANewOne() throws Exception {
        server.accounts.accessTokenTtlMillis = 0;
        post("/api/auth/users", new FormBody.Builder().add("email_enc", CryptoUtils.encrypt("mina@example.com"))
                .add("password_enc", CryptoUtils.encrypt("s3cret"))
                .add("display_name", "mina").build(), null).close();
        String access, refresh;
        try (Response r = post("/api/auth/tokens", signInForm("s3cret"), null)) {
            access = r.header("accessToken");
            refresh = r.header("refreshToken");
        }
        Thread.sleep(2);
        try (Response r = http.newCall(new Request.Builder().url(base + "/api/auth/me").header("accessToken", access).build()).execute()) {
            assertEquals(401, r.code());
        }

        server.accounts.accessTokenTtlMillis = 60_000;
        String renewed;
        try (Response r = http.newCall(new Request.Builder().url(base + "/api/auth/token/regeneration")
                .header("refreshToken", refresh).post(RequestBody.create(new byte[0])).build()).execute()) {
            assertEquals(200, r.code());
            renewed = r.header("accessToken");
        }
        assertNotEquals(access, renewed);
        try (Response r = http.newCall(new Request.Builder().url(base + "/api/auth/me").header("accessToken", renewed).build()).execute()) {
            assertEquals(200, r.code());
        }
    }
}
