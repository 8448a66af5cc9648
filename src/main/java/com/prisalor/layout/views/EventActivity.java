/*
 * Lists the tab's events by title and date; tapping one opens the events controller with that
 * event's id under EVENTID.
 */
package com.prisalor.layout.views;

import android.content.Intent;
import android.os.Bundle;

import com.prisalor.api.AppConstants;
import com.prisalor.api.ViewControllerUtils;
import com.prisalor.layout.R;

import org.json.JSONObject;

/**
 * The tab's events
 */
public class EventActivity extends ContentView {

    @Override
    protected int getLayoutId() {
        return R.layout.list_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The row keys are read as JSON field names, so they must match the server's title and
        // date fields.
        loadList(tabUrl(AppConstants.EVENTS), "title", "date");
    }

    @Override
    protected void onItemTap(JSONObject item) {
        open(ViewControllerUtils.EVENTS_VIEW_CONTROLLER, new Intent().putExtra(AppConstants.EVENTID, item.optLong("id")));
    }
}
