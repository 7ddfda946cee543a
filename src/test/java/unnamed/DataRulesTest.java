/*
 * Tests, without a server, three rules the app relies on. CryptoUtils encryption round-trips and
 * handles null and empty input. DeviceIdProvider returns an id only with READ_PHONE_STATE.
 * ApiResult reads the options.status_code, body, meta and errors parts of a JSON envelope through
 * Gson. setUp gives the application to AppContextHolder before each test, so code that reaches the
 * app through it finds this run's application.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/**
 * Rules the requests and screens rest on: the *_enc fields decrypt to what was sent (and only
 * those), the device id and "available" need the phone-state permission, and server answers are
 * read from their envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.setContext(app);
    }

    @Test
    public void encryptedFieldsDecryptToTheSentTextWithAFreshIvEachTime() {
        // Two encryptions of the same text differ, yet each decrypts back to it, and
        // Crypto.decrypt reads CryptoUtils' output too.
        String a = CryptoUtils.encrypt("nick_01");
        String b = CryptoUtils.encrypt("nick_01");
        assertNotEquals(a, b);
        assertEquals("nick_01", CryptoUtils.decrypt(a));
        assertEquals("nick_01", Crypto.decrypt(b));
        // Null encrypts to an empty string, while encryptOrNull turns an empty string into null;
        // hash returns 64 characters.
        assertEquals("", CryptoUtils.encrypt(null));
        assertNull(CryptoUtils.encryptOrNull(""));
        assertEquals(64, CryptoUtils.hash("x").length());
    }

    @Test(expected = IllegalArgumentException.class)
    public void plainTextIsNotTakenForAnEncryptedField() {
        // Text that is not in the encrypted form raises IllegalArgumentException instead of being
        // returned as it is.
        CryptoUtils.decrypt("nick_01");
    }

    @Test
    public void deviceIdNeedsThePhoneStatePermission() {
        // Without the permission, there is no id and both availability checks are false.
        assertNull(DeviceIdProvider.getDeviceId(app));
        assertFalse(DeviceIdProvider.isAvailable(app));
        assertFalse(DeviceInfo.isAvailable(app));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // Setting ANDROID_ID is not enough without the permission.
        assertNull(DeviceIdProvider.getDeviceId(app));

        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String id = DeviceIdProvider.getDeviceId(app);
        // Once the permission is granted, the id equals the stored ANDROID_ID, and a second call
        // returns the same value.
        assertEquals("9774d56d682e549c", id);
        assertEquals(id, DeviceIdProvider.getDeviceId(app));
        assertTrue(DeviceIdProvider.isAvailable(app));
    }

    @Test
    public void serverAnswersAreReadFromTheirEnvelope() {
        String json = "{\"options\":{\"status_code\":200},\"body\":[{\"id\":7,\"name\":\"coffee\","
                + "\"store_type\":9002}],\"meta\":{\"total_count\":1}}";
        // ApiResult.typeOf supplies the generic type, so Gson builds ItemModel items from the
        // body.
        ApiResult<ItemModel> result = new Gson().fromJson(json, ApiResult.typeOf(ItemModel.class));
        assertEquals(200, result.getCode());
        List<ItemModel> items = result.getData();
        assertEquals(1, items.size());
        // getResult gives the single body item, with id 7, and needsPhone is true for it.
        assertEquals(7, result.getResult().getItemId());
        assertTrue(result.getResult().needsPhone());
        assertEquals(1, result.getMeta().optInt("total_count"));

        // An error envelope has no body: getData is an empty list rather than null, getResult is
        // null, and the message comes from the errors entry.
        ApiResult<ItemModel> error = new Gson().fromJson(
                "{\"options\":{\"status_code\":404},\"errors\":[{\"message\":\"none\"}]}",
                ApiResult.typeOf(ItemModel.class));
        assertEquals(404, error.getCode());
        assertEquals("none", error.getMessage());
        assertTrue(error.getData().isEmpty());
        assertNull(error.getResult());
    }
}
