/*
 * Loads the tab's home JSON, sets its image behind the screen, and binds the call, directions and
 * tell-a-friend buttons to intents built from the answer's phone, address and text.
 */
package com.prisalor.layout.views;

import android.content.Intent;
import android.os.Bundle;

import com.prisalor.api.AppConstants;
import com.prisalor.layout.R;

import org.json.JSONObject;

/**
 * The home picture with call, directions and tell a friend
 */
public class HomeView extends ContentView {

    @Override
    protected int getLayoutId() {
        return R.layout.homeview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        load(tabUrl(AppConstants.HOME), new Answer() {
            @Override
            public void onAnswer(String body) throws Exception {
                JSONObject home = new JSONObject(body);
                // The picture arrives through a second request and goes onto rootLayout as its
                // background, unless rootLayout is an ImageView.
                showPicture(home.getString("image"), rootLayout);
                // The buttons are bound only once this answer arrives.
                startOnClick(R.id.call_us_btn, dial(home.getString("phone")));
                startOnClick(R.id.direction_btn, showOnMap(home.getString("address")));
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, home.getString("text"));
                startOnClick(R.id.tell_friend_btn, Intent.createChooser(share, getString(R.string.tell_friend)));
            }
        });
    }
}
