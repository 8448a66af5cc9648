/*
 * Lists the tab's menu sections by title; tapping one opens the menu controller with the section's
 * id under MENUITEMID.
 */
package com.prisalor.layout.views;

import android.content.Intent;
import android.os.Bundle;

import com.prisalor.api.AppConstants;
import com.prisalor.api.ViewControllerUtils;
import com.prisalor.layout.R;

import org.json.JSONObject;

/**
 * The menu's sections
 */
public class GroupExActivity extends ContentView {

    @Override
    protected int getLayoutId() {
        return R.layout.list_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadList(tabUrl(AppConstants.MENU_SECTIONS), "title");
    }

    @Override
    protected void onItemTap(JSONObject item) {
        // GroupExItemActivity reads the section id from MENUITEMID.
        open(ViewControllerUtils.MENU_VIEW_CONTROLLER, new Intent().putExtra(AppConstants.MENUITEMID, item.optLong("id")));
    }
}
