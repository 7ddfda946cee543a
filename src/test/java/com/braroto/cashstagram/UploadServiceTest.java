/*
 * Calls UploadService directly through a Retrofit client aimed at the StubServerRule server. The
 * client's interceptor adds the access-token header to every request, and Gson converts the
 * responses. The first test creates an account and a token, uploads a photo part with four text
 * parts, and checks both the returned Attachment and the row saved in "gram_attachments". The
 * second sends an empty token and expects an HTTP 401 with nothing stored.
 */
package com.braroto.cashstagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.braroto.cashstagram.network.service.UploadService;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.Attachment;
import unnamed.GsonConverterFactory;

/**
 * Photo upload of a post (UploadService, multipart api/v1/attachments, as GramRepository.createAttachment sends it)
 * against the stand-in server: the signed-in user's file is kept as an attachment waiting for its post; without a
 * token the server refuses it.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadServiceTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private UploadService service(String token) {
        // The header is added even when the token is empty; that is how the refused case is
        // produced.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .addHeader("X-NBT-ACCESS-TOKEN", token).build()))
                .build();
        // Retrofit requires a base URL that ends in "/", so one is appended to the server's base
        // URL.
        return new Retrofit.Builder()
                .baseUrl(server.server().baseUrl() + "/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build()
                .create(UploadService.class);
    }

    private static RequestBody text(String value) {
        // Every text part is sent with the multipart/form-data media type.
        return RequestBody.create(value, MediaType.get("multipart/form-data"));
    }

    private static MultipartBody.Part photo() {
        // The part name "attachment" and the file name matter; the three content bytes do not, and
        // the URL check below relies on "cat.jpg".
        return MultipartBody.Part.createFormData("attachment", "cat.jpg",
                RequestBody.create(new byte[] {1, 2, 3}, MediaType.get("multipart/form-data")));
    }

    @Test
    public void signedInUserUploadsAPhotoForAPost() {
        Accounts accounts = server.server().accounts;
        String token = accounts.newAccessToken(accounts.create("email", "e", "p", "Kim"));

        // Of the four text parts, "post" comes back as the stored model_type and "sunset" as the
        // description.
        Attachment a = service(token).createAttachment(photo(), text("image"), text("post"), text("normal"),
                text("sunset")).blockingFirst();

        assertTrue(a.getUrl().endsWith("cat.jpg"));
        // UNMAPPED means the attachment is stored but not yet linked to a post.
        assertEquals(Attachment.AttachmentStatus.UNMAPPED, a.getStatus());
        assertEquals("sunset", a.getDescription());
        Map<String, Object> stored = server.server().table("gram_attachments").get(0);
        assertEquals("post", stored.get("model_type"));
        // The stored id is read as a Number, whatever numeric type the table holds.
        assertEquals(a.getId(), ((Number) stored.get("id")).intValue());
    }

    @Test
    public void uploadWithoutTokenIsRefused() {
        try {
            // blockingFirst rethrows the failed call's HttpException, which the catch below
            // inspects.
            service("").createAttachment(photo(), text("image"), text("post"), text("normal"), text("")).blockingFirst();
            fail("an upload without a signed-in user must fail");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
        // A refused upload leaves no row behind.
        assertTrue(server.server().table("gram_attachments").isEmpty());
    }
}
