// Stand-in for byappsoft's Huvle browser screen (com.byappsoft.sap, not served): shows the page of the
// "search_keyword" extra in the device's browser and closes.
package com.byappsoft.sap.browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class Sap_MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("search_keyword");
        if (url != null) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (RuntimeException e) {
                // no browser
            }
        }
        finish();
    }
}
