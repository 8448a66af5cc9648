/*
 * Checks the home screen and the location screens through the intents their buttons start. Home
 * must show its downloaded picture as the background and offer dial, map and share intents. The
 * locations list leads to a contact card whose labels, opening times and buttons come from the
 * chosen location. Each tap returns the intent the screen started, so actions and data are checked
 * without leaving the screen.
 */
package com.prisalor.layout.views;

import static com.prisalor.layout.views.Screens.row;
import static com.prisalor.layout.views.Screens.rowCount;
import static com.prisalor.layout.views.Screens.start;
import static com.prisalor.layout.views.Screens.startTab;
import static com.prisalor.layout.views.Screens.tap;
import static com.prisalor.layout.views.Screens.tapRow;
import static com.prisalor.layout.views.Screens.text;
import static com.prisalor.layout.views.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisalor.api.AppConstants;
import com.prisalor.layout.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeAndLocationTest {

    @Test
    public void homeShowsItsPictureAndStartsCallDirectionsAndSharing() throws Exception {
        final CommonView home = start();
        // The picture arrives later, so the test waits until the background is a bitmap.
        waitFor(() -> home.rootLayout.getBackground() instanceof BitmapDrawable);
        // The width matches the fixture picture, showing that image itself was decoded and set.
        assertEquals(48, ((BitmapDrawable) home.rootLayout.getBackground()).getBitmap().getWidth());

        Intent call = tap(home, R.id.call_us_btn);
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+353 21 555 0100", call.getData().toString());
        Intent directions = tap(home, R.id.direction_btn);
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // Uri.decode undoes the encoding of spaces and commas in the geo query; 0,0 with q asks
        // the map app to search for the address.
        assertEquals("geo:0,0?q=12 Quay Street, Cork", Uri.decode(directions.getData().toString()));
        // The share intent is wrapped in a chooser, so the SEND intent is read from EXTRA_INTENT.
        Intent share = tap(home, R.id.tell_friend_btn).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Try the Prisalor app: menus, events and offers in your pocket", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void locationsListAndContactCard() throws Exception {
        CommonView locations = startTab("Locations");
        assertEquals(2, rowCount(locations));
        assertEquals("Cork | 12 Quay Street, Cork", row(locations, 0));
        assertEquals("Galway | 4 Hill Road, Galway", row(locations, 1));

        CommonView card = tapRow(locations, 1);
        assertTrue(card instanceof ContactListActivity);
        // The card receives the tapped location's id as an extra.
        assertEquals(62, card.getIntent().getLongExtra(AppConstants.LOCATION_ID, 0));
        assertEquals("Prisalor Hill", text(card, R.id.title_label));
        assertEquals("4 Hill Road, Galway", text(card, R.id.address_label));
        assertEquals("+353 91 555 0200", text(card, R.id.phone_number_label));
        assertEquals("http://hill.prisalor.example", text(card, R.id.website_label));
        assertEquals("hill@prisalor.example", text(card, R.id.email_label));
        assertEquals("Step-free entrance", text(card, R.id.comments_label));
        ViewGroup openingTimes = (ViewGroup) card.findViewById(R.id.opening_times_layout);
        // There is one row per opening-times entry; the second one is a closed day.
        assertEquals(2, openingTimes.getChildCount());
        assertEquals("Sun closed", ((TextView) openingTimes.getChildAt(1)).getText().toString());

        assertEquals("geo:0,0?q=4 Hill Road, Galway", Uri.decode(tap(card, R.id.view_map_button).getData().toString()));
        assertEquals("tel:+353 91 555 0200", tap(card, R.id.call_us_button).getData().toString());
        Intent website = tap(card, R.id.view_website_button);
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("http://hill.prisalor.example", website.getData().toString());
        Intent email = tap(card, R.id.email_us_button);
        // SENDTO with a mailto URI limits the choice to email apps.
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:hill@prisalor.example", email.getData().toString());
    }
}
