/*
 * Loads one menu item by the id under MENUITEMDETAILID and shows its title, then price and text
 * paragraphs, in the webview.
 */
package com.prisalor.layout.views;

import android.os.Bundle;

import com.prisalor.api.AppConstants;
import com.prisalor.api.AppHttpUtils;
import com.prisalor.layout.R;

/**
 * One menu item: name, price and description
 */
public class GroupExItemDetailActivity extends ContentView {

    @Override
    protected int getLayoutId() {
        return R.layout.webview_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is absent.
        long itemId = getIntent().getLongExtra(AppConstants.MENUITEMDETAILID, 0);
        loadPage(AppHttpUtils.url(AppConstants.MENU_ITEM_DETAIL, "item_id", itemId), "price", "text");
    }
}
