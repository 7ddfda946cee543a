/*
 * Shows the company info screen and, when the email link is tapped, logs the tap and opens a
 * chooser of apps for writing to the contact address.
 */
package com.quatavo.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.braroto.moves.R;

import unnamed.AnalyticsHelper;

public class CompanyInfoActivity extends BaseActivity {

    public TextView emailLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v7_activity_company);
        refreshContent();
    }

    @Override
    public void onRefreshStart() {
        super.onRefreshStart();
        setTitle("회사소개 및 제휴문의");
        emailLink = (TextView) rootView.findViewById(R.id.v7_email_link);
        emailLink.setText(getResources().getString(R.string.v7_company_info_contact_us));
    }

    @Override
    public void onRefreshData() {
        // emailLink is assigned in onRefreshStart, so this listener depends on that step having
        // run first.
        emailLink.setOnClickListener(this::onEmailClicked);
    }

    private void onEmailClicked(View view) {
        AnalyticsHelper.trackEvent("btn_email", pageName);
        // ACTION_SENDTO with a mailto URI limits the matching apps to those that handle email; the
        // subject is left empty.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "contact@mail.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        startActivity(Intent.createChooser(emailIntent, "작업을 수행할 때 사용하는 애플리케이션"));
    }
}
