/*
 * Checks the tab bar and the way screens are joined through it: which tab opens first, how a tap
 * starts a screen and marks its tab, the More list, switching to another app's content and back,
 * and the mailing-list prompt on start. Each test makes real clicks and reads the next started
 * intent through the Screens helpers. Those helpers idle the main looper until the screen's
 * progress dialog is gone. The private helpers read the bar's labels and background colours, and
 * they find the prompt among Robolectric's recorded dialogs.
 */
package com.prisalor.layout.views;

import static com.prisalor.layout.views.Screens.answered;
import static com.prisalor.layout.views.Screens.follow;
import static com.prisalor.layout.views.Screens.row;
import static com.prisalor.layout.views.Screens.rowCount;
import static com.prisalor.layout.views.Screens.start;
import static com.prisalor.layout.views.Screens.startTab;
import static com.prisalor.layout.views.Screens.tabBar;
import static com.prisalor.layout.views.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisalor.api.AppConstants;
import com.prisalor.layout.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Joins the text of every tab view, in bar order, with commas and no spaces; two tabs give
     * "Home,Messages". Each child is cast to TextView, so a child that is not text throws.
     */
    private static String labels(CommonView screen) {
        StringBuilder labels = new StringBuilder();
        LinearLayout bar = tabBar(screen);
        for (int i = 0; i < bar.getChildCount(); i++) {
            labels.append(i == 0 ? "" : ",").append(((TextView) bar.getChildAt(i)).getText());
        }
        return labels.toString();
    }

    /**
     * A tab counts as selected when its background is a ColorDrawable whose colour equals the blue
     * resource. Any other kind of background makes the cast throw.
     */
    private static boolean selected(CommonView screen, int index) {
        int color = ((ColorDrawable) tabBar(screen).getChildAt(index).getBackground()).getColor();
        return color == screen.getColor(R.color.blue);
    }

    /**
     * Returns the last AlertDialog shown so far in this test, or null if none was shown.
     * ProgressDialog is skipped because it is itself an AlertDialog subclass.
     */
    private static AlertDialog prompt() {
        AlertDialog prompt = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog)) prompt = (AlertDialog) dialog;
        }
        return prompt;
    }

    @Test
    public void startOpensTheFirstTabWithTheTabBar() throws Exception {
        CommonView first = start();
        assertTrue(first instanceof HomeView);
        assertEquals("Home,Messages,Join us,Events,More", labels(first));
        assertTrue(selected(first, 0));
        assertFalse(selected(first, 1));
    }

    @Test
    public void tabOpensItsScreenAndSelectsIt() throws Exception {
        CommonView first = start();
        tabBar(first).getChildAt(1).performClick();
        CommonView messages = follow(first);
        assertTrue(messages instanceof MessageView);
        // The tab id travels as a long extra. The default here is 0, so reading 2 proves that the
        // extra was set for this tab.
        assertEquals(2, messages.getIntent().getLongExtra(AppConstants.TAB_ID, 0));
        assertTrue(selected(messages, 1));
        assertFalse(selected(messages, 0));
    }

    @Test
    public void moreListsTheOtherTabs() throws Exception {
        CommonView first = start();
        tabBar(first).getChildAt(4).performClick();
        CommonView more = follow(first);
        assertTrue(more instanceof MoreView);
        assertTrue(selected(more, 4));
        // More's list holds ten entries, with Menu at position 0. A tap on position 3 must open
        // the tip calculator.
        assertEquals(10, rowCount(more));
        assertEquals("Menu", row(more, 0));
        assertTrue(tapRow(more, 3) instanceof TipCalculatorActivity);
    }

    @Test
    public void contentChangerLoadsAnotherAppAndResets() throws Exception {
        CommonView changer = startTab("Change app");
        assertTrue(changer instanceof LoadAppView);

        // With the code field empty, the click shows the not-filled toast and starts nothing,
        // which the null next-started activity confirms.
        changer.findViewById(R.id.load_demo_button).performClick();
        assertEquals(changer.getString(R.string.field_not_filled_message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(changer).getNextStartedActivity());

        ((EditText) changer.findViewById(R.id.demo_code_edittext)).setText("harbour");
        changer.findViewById(R.id.load_demo_button).performClick();
        // answered waits for the changer's own loading to finish before follow reads the screen it
        // started. The other app's bar has only three tabs and opens on Messages.
        CommonView other = follow(answered(changer));
        assertTrue(other instanceof MessageView);
        assertEquals("Notices,Tips,Change app", labels(other));

        // Reset must bring back the first app's five tabs and its Home screen.
        changer.findViewById(R.id.reset_demo_button).performClick();
        CommonView home = follow(answered(changer));
        assertTrue(home instanceof HomeView);
        assertEquals("Home,Messages,Join us,Events,More", labels(home));
    }

    @Test
    public void mailingListPromptShowsOnceAndYesOpensTheList() throws Exception {
        // The prompt shows on the first start.
        start();
        AlertDialog prompt = prompt();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs the work queued on the main looper, so isShowing reflects the click.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());

        // prompt() takes the latest AlertDialog shown so far, whichever start showed it. Its
        // positive button must open the mailing-list screen with the third tab selected.
        CommonView first = start();
        prompt = prompt();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommonView mailingList = follow(first);
        assertTrue(mailingList instanceof MailingListView);
        assertTrue(selected(mailingList, 2));
        // The latest shown AlertDialog is still the one answered, so opening the mailing list
        // showed no new prompt.
        assertTrue(prompt() == prompt);
    }
}
