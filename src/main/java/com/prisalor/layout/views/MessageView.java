/*
 * Lists the current tab's messages from the tab's messages URL, each row built from an item's
 * "text" and "date" fields.
 */
package com.prisalor.layout.views;

import android.os.Bundle;

import com.prisalor.api.AppConstants;
import com.prisalor.layout.R;

/**
 * The tab's messages with their dates
 */
public class MessageView extends ContentView {

    @Override
    protected int getLayoutId() {
        return R.layout.list_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadList(tabUrl(AppConstants.MESSAGES), "text", "date");
    }
}
