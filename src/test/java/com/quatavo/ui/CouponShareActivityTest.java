/*
 * Checks the coupon gift-share screen under Robolectric. A PNG named after the coupon number is
 * written into the Glide module's cache directory, and the screen is built with that path and a
 * coupon parsed from JSON. The first test clicks the message button and reads the intent the
 * screen starts, checking its action, MIME type, text and a content URI whose authority is the
 * package's file provider. The second builds the screen with no image path and checks that it
 * finishes during onCreate. Each test first stores a signed-in user against the stub server.
 */
package com.quatavo.ui;

import static com.quatavo.ui.GameTestSupport.signedInUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.braroto.quatavo.util.GsonUtils;
import com.quatavo.model.CouponDetail;
import com.quatavo.network.QuatavoGlideModule;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServerRule;

/**
 * The gift share of a coupon (CouponDetailActivity draws the coupon into an image of the files dir's glide_cache and
 * starts CouponShareActivity with it and the coupon): the message button hands the image and the coupon's text on
 * to the messaging app; without an image the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponShareActivityTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    private static CouponDetail coupon() {
        // Parsed through the app's shared Gson, so the keys must match CouponDetail's serialized
        // names; coupon_number is the value the share test later looks for in the sent text.
        return GsonUtils.gson.fromJson("{\"id\":\"5\",\"coupon_title\":\"Coffee\",\"coupon_number\":\"123456789012\","
                + "\"company_name\":\"Cafe\",\"coupon_type\":0,\"status\":10,\"expire_date\":\"2027.01.31\","
                + "\"image_url\":\"\",\"content\":\"Americano\"}", CouponDetail.class);
    }

    /** The image as CouponDetailActivity.shareCoupon writes it. */
    private static String shareImage(Application app) throws Exception {
        // The file takes the coupon number as its name, in the directory the Glide module hands
        // back.
        File file = new File(QuatavoGlideModule.Companion.getOrCreateCacheDir(app), "123456789012.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 72 by 75 bitmap; PNG is lossless, so the quality argument of 100 has no
            // effect.
            Bitmap.createBitmap(72, 75, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static CouponShareActivity open(String imagePath) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponShareActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("share_image_path", imagePath)
                .putExtra("coupon_info", coupon());
        // setup() runs the lifecycle through resume, so the message button can be clicked straight
        // away.
        return Robolectric.buildActivity(CouponShareActivity.class, intent).setup().get();
    }

    @Test
    public void theMessageButtonHandsTheCouponImageAndTextOn() throws Exception {
        signedInUser(rule.server(), 0);
        Application app = RuntimeEnvironment.getApplication();
        CouponShareActivity activity = open(shareImage(app));

        activity.smsButton.performClick();

        // Robolectric launches nothing; the shadow queues each started intent, and this takes the
        // oldest one, or null if none was started.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing handed on", sent);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/png", sent.getType());
        // Only containment is checked, so the surrounding wording of the shared text can change
        // without breaking the test.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("123456789012"));
        Uri image = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image goes out as a content URI of the app's file provider, not as the raw file path
        // written above.
        assertEquals(app.getPackageName() + ".fileprovider", image.getAuthority());
    }

    @Test
    public void withoutAnImageTheScreenCloses() {
        signedInUser(rule.server(), 0);
        // No share_image_path extra is put, so the screen reads no image path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponShareActivity.class).putExtra("coupon_info", coupon());
        // A screen that finishes in onCreate is never started.
        CouponShareActivity activity = Robolectric.buildActivity(CouponShareActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
    }
}
