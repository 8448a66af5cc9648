/*
 * Test helpers that drive the app as a user would: they launch LoadAppView the way the launcher
 * does, click a tab or a list row, then build the activity from the intent that the click started.
 * Every screen returned has gone through answered, which idles the main looper until the screen's
 * progressBar is absent or hidden, so lists and pages are filled before tests read them. row,
 * rowCount, page, text and tabBar find views by resource id and cast them, so a screen without
 * that view throws.
 */
package com.prisalor.layout.views;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prisalor.layout.R;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * Starts screens as the app joins them and waits on the main looper until the stand-in's answers are in
 */
final class Screens {

    /** The launcher's LoadAppView, then the first tab's screen that it opens */
    static CommonView start() throws Exception {
        // The MAIN action with the LAUNCHER category, so LoadAppView takes its launch path and
        // starts the first tab's screen, which follow then builds.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return follow(answered(Robolectric.buildActivity(LoadAppView.class, launcher).setup().get()));
    }

    /** The screen that the given one started last, once its answer is in */
    @SuppressWarnings("unchecked")
    static CommonView follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The started intent names its target only by class name, so the class is loaded by that
        // name. If nothing was started, the intent is null and this line throws a
        // NullPointerException.
        Class<? extends CommonView> screen = (Class<? extends CommonView>) Class.forName(intent.getComponent().getClassName());
        return answered(Robolectric.buildActivity(screen, intent).setup().get());
    }

    static <T extends CommonView> T answered(final T screen) {
        // The screen is ready when it has no progressBar or when that progressBar has stopped
        // showing.
        waitFor(() -> screen.progressBar == null || !screen.progressBar.isShowing());
        return screen;
    }

    static void waitFor(BooleanSupplier condition) {
        // Polls for up to ten seconds. Each pass runs the main looper's queued tasks and checks
        // the condition, then sleeps 20 ms so that work on other threads can post its results.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being lost.
                throw new AssertionError(e);
            }
        }
        fail("no answer from the stand-in server");
    }

    /** The app's start, then a tap on the tab with that label, through More when the bar has no place for it */
    static CommonView startTab(String label) throws Exception {
        CommonView first = start();
        LinearLayout bar = tabBar(first);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // contentEquals compares the label with the CharSequence that the TextView holds, with
            // no conversion to String.
            if (label.contentEquals(((TextView) bar.getChildAt(i)).getText())) {
                bar.getChildAt(i).performClick();
                return follow(first);
            }
        }
        // The bar's last tab is taken to be More. Its rows are matched on their full text, so a
        // two-line row would have to be named in the " | " form.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        CommonView more = follow(first);
        for (int i = 0; i < rowCount(more); i++) {
            if (label.equals(row(more, i))) return tapRow(more, i);
        }
        throw new AssertionError("no tab " + label);
    }

    /**
     * Clicks the row through the ListView's item-click path, with a null view and id 0, then
     * follows the screen that the click started.
     */
    static CommonView tapRow(CommonView screen, int position) throws Exception {
        ((ListView) screen.findViewById(R.id.list_view)).performItemClick(null, position, 0);
        return follow(screen);
    }

    /** What the list's row shows: its lines joined by " | " */
    static String row(CommonView screen, int position) {
        ListView list = (ListView) screen.findViewById(R.id.list_view);
        // Builds a fresh row view from the adapter instead of reading a laid-out child, so rows
        // off screen can be read too. A row without text1 throws.
        View row = list.getAdapter().getView(position, null, list);
        TextView second = (TextView) row.findViewById(android.R.id.text2);
        String first = ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
        // Single-line rows return text1 alone. With text1 "Full breakfast" and text2 "€11.00", the
        // result is "Full breakfast | €11.00".
        return second == null ? first : first + " | " + second.getText();
    }

    static String text(Activity screen, int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    static int rowCount(CommonView screen) {
        return ((ListView) screen.findViewById(R.id.list_view)).getAdapter().getCount();
    }

    /** The HTML that the screen's WebView shows */
    static String page(CommonView screen) {
        // Reads Robolectric's record of the last loadDataWithBaseURL call, so content set through
        // other load methods is not returned.
        return shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    /** The intent that a tap on the button starts */
    static Intent tap(Activity screen, int buttonId) {
        screen.findViewById(buttonId).performClick();
        // Returns null if the click started no activity.
        return shadowOf(screen).getNextStartedActivity();
    }

    static LinearLayout tabBar(Activity screen) {
        return (LinearLayout) screen.findViewById(R.id.navigation_tab_container);
    }
}
