/*
 * Fetches the tab's RSS feed as text, pulls each item's title and description into a JSONArray of
 * objects, and shows them as a list. Tapping a row passes that item's title and description as
 * extras through the RSS feed controller. That controller routes an intent carrying a description
 * to the detail screen.
 */
package com.prisalor.layout.views;

import android.content.Intent;
import android.os.Bundle;
import android.util.Xml;

import com.prisalor.api.AppConstants;
import com.prisalor.api.ViewControllerUtils;
import com.prisalor.layout.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * The items of the tab's RSS feed
 */
public class RssActivity extends ContentView {

    @Override
    protected int getLayoutId() {
        return R.layout.list_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        load(tabUrl(AppConstants.RSS), new Answer() {
            @Override
            public void onAnswer(String body) throws Exception {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(new StringReader(body));
                JSONArray feedItems = new JSONArray();
                JSONObject feedItem = null;
                // Walks every parser event; only start tags are acted on.
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) continue;
                    String name = parser.getName();
                    if ("item".equals(name)) {
                        // The object is added to the array at once and filled by the tags that
                        // follow, so an item's fields land in the object created last.
                        feedItem = new JSONObject();
                        feedItems.put(feedItem);
                    } else if (feedItem != null && ("title".equals(name) || "description".equals(name))) {
                        // nextText reads the element's text and moves to its end tag; a repeated
                        // tag in the same item replaces the earlier value.
                        feedItem.put(name, parser.nextText());
                    }
                }
                showList(feedItems, "title", "description");
            }
        });
    }

    @Override
    protected void onItemTap(JSONObject item) {
        // optString gives "" for a missing key, so the DESCRIPTION extra is always present and
        // routing still picks the detail screen.
        Intent intent = new Intent().putExtra(AppConstants.DESCRIPTION, item.optString("description"))
                .putExtra(AppConstants.LABEL, item.optString("title"));
        open(ViewControllerUtils.RSS_FEED_VIEW_CONTROLLER, intent);
    }
}
