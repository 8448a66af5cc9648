/*
 * Checks the server-fed list screens: each one lists its fixture items with two fields per row,
 * and tapping a row opens the matching detail. Event and RSS items open page screens whose HTML is
 * compared whole. A link opens a WebTiersView, whose WebView is asked, through Robolectric's
 * shadow, for the URL it last loaded.
 */
package com.prisalor.layout.views;

import static com.prisalor.layout.views.Screens.page;
import static com.prisalor.layout.views.Screens.row;
import static com.prisalor.layout.views.Screens.rowCount;
import static com.prisalor.layout.views.Screens.startTab;
import static com.prisalor.layout.views.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.prisalor.layout.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

    @Test
    public void messagesListTextAndDate() throws Exception {
        CommonView messages = startTab("Messages");
        // The fixture has two messages, kept in the server's order.
        assertEquals(2, rowCount(messages));
        assertEquals("Winter opening hours start on Monday | 2026-12-01", row(messages, 0));
        assertEquals("Our new seasonal menu is here | 2026-12-10", row(messages, 1));
    }

    @Test
    public void eventsListAndDetail() throws Exception {
        CommonView events = startTab("Events");
        assertEquals(2, rowCount(events));
        assertEquals("New Year tasting | 2026-12-31", row(events, 1));
        // tapRow returns the screen the tap starts, so its type proves the routing.
        CommonView detail = tapRow(events, 1);
        assertTrue(detail instanceof EventDetailActivity);
        // The page is a heading with the event's title, followed by paragraphs for its date and
        // text.
        assertEquals("<h3>New Year tasting</h3><p>2026-12-31</p><p>Taste the new menu before anyone else.</p>", page(detail));
    }

    @Test
    public void rssListsTheFeedAndShowsAnItem() throws Exception {
        CommonView feed = startTab("News");
        assertEquals(2, rowCount(feed));
        // Feed rows show the title and description read by RssActivity's pull parser.
        assertEquals("Quay shop refitted | The Quay shop reopens with a larger kitchen.", row(feed, 0));
        CommonView item = tapRow(feed, 1);
        assertTrue(item instanceof RssDetailActivity);
        // The RSS page puts the title as a heading, with the description raw after it.
        assertEquals("<h3>Hill shop wins award</h3>Galway's best breakfast, says the city guide.", page(item));
    }

    @Test
    public void webLinksOpenTheirPage() throws Exception {
        CommonView links = startTab("Links");
        assertEquals("Our blog | http://blog.prisalor.example/", row(links, 0));
        CommonView page = tapRow(links, 1);
        assertTrue(page instanceof WebTiersView);
        // A last loaded URL shows the page role was chosen, since only that branch calls loadUrl.
        assertEquals("http://order.prisalor.example/", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
