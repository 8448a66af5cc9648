/*
 * One class serves two screens, picked by whether the intent has LOCATION_ID: the tab's locations
 * as a list of city and address, or one location's contact card. The card fills its labels and
 * opening hours from the server's JSON and binds four buttons to map, dial, browser and mail
 * intents. Tapping a list row reopens the location controller with that row's id.
 */
package com.prisalor.layout.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisalor.api.AppConstants;
import com.prisalor.api.AppHttpUtils;
import com.prisalor.api.ViewControllerUtils;
import com.prisalor.layout.R;
import com.prisalor.utils.ViewUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The locations, or with LOCATION_ID the contact card of one
 */
public class ContactListActivity extends ContentView {

    private boolean isContactCard() {
        return ViewUtils.hasExtraValue(getIntent(), AppConstants.LOCATION_ID);
    }

    @Override
    protected int getLayoutId() {
        return isContactCard() ? R.layout.contact_layout : R.layout.list_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isContactCard()) {
            loadList(tabUrl(AppConstants.LOCATION_LIST), "city", "address");
            return;
        }
        long locationId = getIntent().getLongExtra(AppConstants.LOCATION_ID, 0);
        load(AppHttpUtils.url(AppConstants.LOCATION, "location_id", locationId), new Answer() {
            @Override
            public void onAnswer(String body) throws Exception {
                // getString throws on a missing key; load catches and prints it, which leaves the
                // labels and buttons after that key unset.
                JSONObject location = new JSONObject(body);
                showText(R.id.title_label, location.getString("title"));
                showText(R.id.address_label, location.getString("address"));
                showText(R.id.phone_number_label, location.getString("phone"));
                showText(R.id.website_label, location.getString("website"));
                showText(R.id.email_label, location.getString("email"));
                showText(R.id.comments_label, location.getString("comments"));
                JSONArray openingTimes = location.getJSONArray("opening_hours");
                ViewGroup openingTimesLayout = (ViewGroup) findViewById(R.id.opening_times_layout);
                // Adds one plain TextView per opening hours entry, below whatever the layout
                // already holds.
                for (int i = 0; i < openingTimes.length(); i++) {
                    TextView line = new TextView(ContactListActivity.this);
                    line.setText(openingTimes.getString(i));
                    openingTimesLayout.addView(line);
                }
                startOnClick(R.id.view_map_button, showOnMap(location.getString("address")));
                startOnClick(R.id.call_us_button, dial(location.getString("phone")));
                startOnClick(R.id.view_website_button, new Intent(Intent.ACTION_VIEW, Uri.parse(location.getString("website"))));
                // The mailto: address is the email field as given, without encoding.
                startOnClick(R.id.email_us_button, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + location.getString("email"))));
            }
        });
    }

    @Override
    protected void onItemTap(JSONObject item) {
        // optLong yields 0 when the row has no id.
        open(ViewControllerUtils.LOCATION_VIEW_CONTROLLER, new Intent().putExtra(AppConstants.LOCATION_ID, item.optLong("id")));
    }
}
