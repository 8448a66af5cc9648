/*
 * Lists one info section's items by title, taking the section id from SECTIONID; tapping an item
 * opens the info items controller with that item's id under ITEMID.
 */
package com.prisalor.layout.views;

import android.content.Intent;
import android.os.Bundle;

import com.prisalor.api.AppConstants;
import com.prisalor.api.AppHttpUtils;
import com.prisalor.api.ViewControllerUtils;
import com.prisalor.layout.R;

import org.json.JSONObject;

/**
 * An info section's items
 */
public class InfoItemActivity extends ContentView {

    @Override
    protected int getLayoutId() {
        return R.layout.list_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long sectionId = getIntent().getLongExtra(AppConstants.SECTIONID, 0);
        // Addressed by section rather than by tab, so no tab id is sent here.
        loadList(AppHttpUtils.url(AppConstants.INFO_ITEMS, "section_id", sectionId), "title");
    }

    @Override
    protected void onItemTap(JSONObject item) {
        open(ViewControllerUtils.INFO_ITEMS_VIEW_CONTROLLER, new Intent().putExtra(AppConstants.ITEMID, item.optLong("id")));
    }
}
