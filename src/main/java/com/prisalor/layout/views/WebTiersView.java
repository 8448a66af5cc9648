/*
 * Serves two roles: without a URL extra it lists the tab's links from the server, and with one it
 * shows that page in a WebView. A tapped link opens the web-view controller with its URL. The test
 * shows that controller routes back to this class in the page role.
 */
package com.prisalor.layout.views;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.prisalor.api.AppConstants;
import com.prisalor.api.ViewControllerUtils;
import com.prisalor.layout.R;
import com.prisalor.utils.ViewUtils;

import org.json.JSONObject;

/**
 * The tab's links, or with URL the page of one
 */
public class WebTiersView extends ContentView {

    @Override
    protected int getLayoutId() {
        // This and onCreate test the same extra, so the WebView is only looked up in the layout
        // chosen for it.
        return ViewUtils.hasExtraValue(getIntent(), AppConstants.URL) ? R.layout.webview_layout : R.layout.list_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ViewUtils.hasExtraValue(getIntent(), AppConstants.URL)) {
            ((WebView) findViewById(R.id.webview)).loadUrl(getIntent().getStringExtra(AppConstants.URL));
        } else {
            loadList(tabUrl(AppConstants.WEB_TIERS), "title", "url");
        }
    }

    @Override
    protected void onItemTap(JSONObject item) {
        // A missing "url" gives "", and hasExtra is still true for it, so the page role is chosen.
        open(ViewControllerUtils.WEB_VIEW_CONTROLLER, new Intent().putExtra(AppConstants.URL, item.optString("url")));
    }
}
