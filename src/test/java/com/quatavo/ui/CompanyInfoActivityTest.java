/*
 * Opens the company page through its csld deep link and checks the header title and the contact
 * link's label. It then clicks the link and looks among the started activities for a chooser
 * wrapping a mailto SENDTO intent.
 */
package com.quatavo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.braroto.moves.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The company page (csld://more/company): its header carries the page title, and the contact link hands an e-mail
 * to the mail apps through the chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyInfoActivityTest {
    @Test
    public void theContactLinkWritesAnEmail() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("csld://more/company"))
                .setClass(RuntimeEnvironment.getApplication(), CompanyInfoActivity.class);
        CompanyInfoActivity page = Robolectric.buildActivity(CompanyInfoActivity.class, intent).setup().get();

        assertEquals("회사소개 및 제휴문의", page.headerView.getTitle());
        assertEquals(page.getString(R.string.v7_company_info_contact_us), page.emailLink.getText().toString());

        page.emailLink.performClick();
        Intent chooser;
        // Started intents that aren't the chooser are skipped. If none is a chooser, the variable
        // ends null and the next line throws, failing the test.
        while ((chooser = shadowOf(page).getNextStartedActivity()) != null
                && !Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
        }
        // The chooser carries the mail intent it offers in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }
}
