/*
 * Lists one menu section's items with title and price, taking the section id from MENUITEMID;
 * tapping an item opens the menu controller with the item's id under MENUITEMDETAILID.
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
 * A menu section's items with their prices
 */
public class GroupExItemActivity extends ContentView {

    @Override
    protected int getLayoutId() {
        return R.layout.list_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long sectionId = getIntent().getLongExtra(AppConstants.MENUITEMID, 0);
        // Addressed by section_id rather than by tab, so tabUrl is not used; an absent extra asks
        // for section_id=0.
        loadList(AppHttpUtils.url(AppConstants.MENU_ITEMS, "section_id", sectionId), "title", "price");
    }

    @Override
    protected void onItemTap(JSONObject item) {
        open(ViewControllerUtils.MENU_VIEW_CONTROLLER, new Intent().putExtra(AppConstants.MENUITEMDETAILID, item.optLong("id")));
    }
}
