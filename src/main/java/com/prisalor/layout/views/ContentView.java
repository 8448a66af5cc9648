/*
 * Gives its screens a shared way to fetch and show server answers. load shows the progress bar,
 * fetches through the shared HttpUtils and hands the UTF-8 text to an Answer on the main thread;
 * loadList and loadPage build on it to fill list_view or webview. showList keeps the JSON in items
 * so that onItemTap receives the tapped object. Subclasses choose a layout, start a load in
 * onCreate and override onItemTap, and open carries the tab id on to the next screen; form helpers
 * read text fields and toast when one is empty or not a number.
 */
package com.prisalor.layout.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.prisalor.api.AppConstants;
import com.prisalor.api.AppHttpUtils;
import com.prisalor.api.HttpUtils;
import com.prisalor.api.ViewControllerUtils;
import com.prisalor.layout.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the screens that show the server's answers (a list in list_view, a page in webview, pictures) and read forms
 */
public abstract class ContentView extends CommonView {

    /**
     * load catches and prints any exception thrown from onAnswer, including parse errors, so the
     * screen simply stays unfilled.
     */
    protected interface Answer {
        void onAnswer(String body) throws Exception;
    }

    /**
     * Set by showList or by a subclass; row positions index into it.
     */
    protected JSONArray items;

    /**
     * Loads the address while the progress dialog shows and hands the answer on
     */
    protected void load(String url, final Answer answer) {
        showProgressBar();
        AppHttpUtils.http().get(url, new HttpUtils.Callback() {
            @Override
            public void onLoaded(byte[] body) {
                // The bar is stopped before the answer is handled, so an answer that throws cannot
                // leave it showing.
                stopProgressBar();
                try {
                    answer.onAnswer(new String(body, StandardCharsets.UTF_8));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IOException e) {
                stopProgressBar();
                // A failed request only stops the bar and prints; the screen shows no message.
                e.printStackTrace();
            }
        });
    }

    protected String tabUrl(String address) {
        // Adds tab_id from getTabId() after the app code, as in "list?appcode=A&tab_id=3".
        return AppHttpUtils.url(address, "tab_id", getTabId());
    }

    protected void loadList(String url, final String... keys) {
        load(url, new Answer() {
            @Override
            public void onAnswer(String body) throws Exception {
                showList(new JSONArray(body), keys);
            }
        });
    }

    /**
     * Shows one row for each item: the values of the keys
     */
    protected void showList(JSONArray list, String... keys) {
        items = list;
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (int i = 0; i < items.length(); i++) {
            Map<String, String> row = new HashMap<String, String>();
            for (String key : keys) {
                // A key missing from an item gives an empty string in that row.
                row.put(key, items.optJSONObject(i).optString(key));
            }
            rows.add(row);
        }
        // With one key only text1 is used; with two keys the first goes to text1 and the second to
        // text2, since copyOf trims the view ids to the key count.
        int rowLayout = keys.length == 1 ? android.R.layout.simple_list_item_1 : android.R.layout.simple_list_item_2;
        int[] rowViews = {android.R.id.text1, android.R.id.text2};
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(new SimpleAdapter(this, rows, rowLayout, keys, Arrays.copyOf(rowViews, keys.length)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match items because the rows were built in items' order.
                onItemTap(items.optJSONObject(position));
            }
        });
    }

    protected void onItemTap(JSONObject item) {
    }

    /**
     * Loads one item and shows its title, then the values of the keys
     */
    protected void loadPage(String url, final String... keys) {
        load(url, new Answer() {
            @Override
            public void onAnswer(String body) throws Exception {
                JSONObject item = new JSONObject(body);
                StringBuilder html = new StringBuilder();
                for (String key : keys) {
                    // Values go in raw, so any HTML in them is rendered; keys "date" and "text"
                    // give "<p>date value</p><p>text value</p>".
                    html.append("<p>").append(item.optString(key)).append("</p>");
                }
                showPage(item.optString("title"), html.toString());
            }
        });
    }

    protected void showPage(String title, String html) {
        WebView webView = (WebView) findViewById(R.id.webview);
        // Uses a null base URL and UTF-8 text; the title goes into an h3 above the paragraphs.
        webView.loadDataWithBaseURL(null, "<h3>" + title + "</h3>" + html, "text/html", "UTF-8", null);
    }

    /**
     * Opens the controller's screen for this screen's tab
     */
    protected void open(String viewController, Intent intent) {
        // Every screen opened this way gets this screen's tab id under TAB_ID.
        intent.putExtra(AppConstants.TAB_ID, getTabId());
        startActivity(ViewControllerUtils.wrapIntentByController(this, intent, viewController));
    }

    /**
     * Loads a picture into the image view, or as the background of another view
     */
    protected void showPicture(String url, final View view) {
        // Shows no progress bar; a failure only prints and leaves the view as it was.
        AppHttpUtils.http().get(url, new HttpUtils.Callback() {
            @Override
            public void onLoaded(byte[] body) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
                BitmapDrawable picture = new BitmapDrawable(getResources(), bitmap);
                // Any view that is not an ImageView gets the picture as its background.
                if (view instanceof ImageView) ((ImageView) view).setImageDrawable(picture);
                else view.setBackground(picture);
            }

            @Override
            public void onFailure(IOException e) {
                e.printStackTrace();
            }
        });
    }

    protected void showText(int viewId, CharSequence text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    protected void startOnClick(int buttonId, final Intent intent) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built once, when the button is bound, and started on each tap.
                startActivity(intent);
            }
        });
    }

    protected static Intent dial(String phone) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
    }

    protected static Intent showOnMap(String address) {
        // The 0,0 coordinates with a q query ask map apps to search for the encoded address.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)));
    }

    /**
     * The fields' texts, or null when one is empty
     */
    protected String[] filledTexts(int... fieldIds) {
        String[] texts = new String[fieldIds.length];
        for (int i = 0; i < fieldIds.length; i++) {
            // Text is trimmed, so a field holding only spaces counts as empty.
            texts[i] = ((TextView) findViewById(fieldIds[i])).getText().toString().trim();
            if (texts[i].length() == 0) {
                toast(R.string.field_not_filled_message);
                // Stops at the first empty field, so at most one toast shows.
                return null;
            }
        }
        return texts;
    }

    /**
     * The fields' numbers, or null when one is empty or not a number
     */
    protected double[] numbers(int... fieldIds) {
        String[] texts = filledTexts(fieldIds);
        if (texts == null) return null;
        double[] numbers = new double[texts.length];
        try {
            for (int i = 0; i < texts.length; i++) {
                // Double.parseDouble accepts forms like "12.5", "-3" or "1e3"; "abc" throws, which
                // shows one toast and makes the whole result null.
                numbers[i] = Double.parseDouble(texts[i]);
            }
        } catch (NumberFormatException e) {
            toast(R.string.number_incorrect_format_message);
            return null;
        }
        return numbers;
    }

    protected void toast(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }
}
