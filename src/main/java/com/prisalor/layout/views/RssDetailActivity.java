/*
 * Shows one feed item as a page, using the title and description passed as the LABEL and
 * DESCRIPTION extras; the test expects the title as a heading above the description.
 */
package com.prisalor.layout.views;

import android.os.Bundle;

import com.prisalor.api.AppConstants;
import com.prisalor.layout.R;

/**
 * One item of the RSS feed
 */
public class RssDetailActivity extends ContentView {

    @Override
    protected int getLayoutId() {
        return R.layout.webview_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(getIntent().getStringExtra(AppConstants.LABEL), getIntent().getStringExtra(AppConstants.DESCRIPTION));
    }
}
