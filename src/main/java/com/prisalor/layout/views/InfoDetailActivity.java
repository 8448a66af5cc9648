/*
 * Loads one info item by the id under ITEMID and shows its title and text in the webview.
 */
package com.prisalor.layout.views;

import android.os.Bundle;

import com.prisalor.api.AppConstants;
import com.prisalor.api.AppHttpUtils;
import com.prisalor.layout.R;

/**
 * One info page
 */
public class InfoDetailActivity extends ContentView {

    @Override
    protected int getLayoutId() {
        return R.layout.webview_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An absent extra asks for item_id=0.
        long itemId = getIntent().getLongExtra(AppConstants.ITEMID, 0);
        loadPage(AppHttpUtils.url(AppConstants.INFO_ITEM_DETAIL, "item_id", itemId), "text");
    }
}
