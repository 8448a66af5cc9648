/*
 * Loads one event by the id under EVENTID, as set by the event list, and shows its title, date and
 * text in the webview.
 */
package com.prisalor.layout.views;

import android.os.Bundle;

import com.prisalor.api.AppConstants;
import com.prisalor.api.AppHttpUtils;
import com.prisalor.layout.R;

/**
 * One event: title, date and description
 */
public class EventDetailActivity extends ContentView {

    @Override
    protected int getLayoutId() {
        return R.layout.webview_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Is 0 when the extra is absent, so the request then asks for event_id=0.
        long eventId = getIntent().getLongExtra(AppConstants.EVENTID, 0);
        loadPage(AppHttpUtils.url(AppConstants.EVENT_DETAIL, "event_id", eventId), "date", "text");
    }
}
