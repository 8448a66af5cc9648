/*
 * Checks how wrapIntentByController turns a controller name and an intent into the screen to open.
 * The target depends on the controller and on which id extra the intent carries. The wrapped
 * intent keeps its extras and records the controller name. A controller with no screen gives null,
 * and a null intent is refused.
 */
package com.prisalor.api;

import static com.prisalor.api.ViewControllerUtils.wrapIntentByController;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import com.prisalor.layout.views.EventActivity;
import com.prisalor.layout.views.EventDetailActivity;
import com.prisalor.layout.views.GroupExActivity;
import com.prisalor.layout.views.GroupExItemActivity;
import com.prisalor.layout.views.GroupExItemDetailActivity;
import com.prisalor.layout.views.HomeView;
import com.prisalor.layout.views.InfoDetailActivity;
import com.prisalor.layout.views.InfoItemActivity;
import com.prisalor.layout.views.InfoSectionView;
import com.prisalor.layout.views.RssActivity;
import com.prisalor.layout.views.RssDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewControllerUtilsTest {

    /**
     * Builds an intent with at most one extra, set to 1L, routes it and returns the target class
     * name.
     */
    private static String screen(String controller, String extra) {
        Intent intent = new Intent();
        if (extra != null) intent.putExtra(extra, 1L);
        return wrapIntentByController(RuntimeEnvironment.getApplication(), intent, controller).getComponent().getClassName();
    }

    @Test
    public void routesByControllerAndExtras() {
        Context context = RuntimeEnvironment.getApplication();
        Intent home = wrapIntentByController(context, new Intent().putExtra(AppConstants.TAB_ID, 7L), "HomeViewController");
        assertEquals(HomeView.class.getName(), home.getComponent().getClassName());
        // Extras given on the way in survive the wrapping.
        assertEquals(7L, home.getLongExtra(AppConstants.TAB_ID, 0));
        assertEquals("HomeViewController", home.getStringExtra(AppConstants.VIEW_CONTROLLER));

        // With the menu controller, a menu item id picks the item list, an item detail id the
        // detail screen, and no extra the menu itself.
        assertEquals(GroupExItemActivity.class.getName(), screen(ViewControllerUtils.MENU_VIEW_CONTROLLER, AppConstants.MENUITEMID));
        assertEquals(GroupExItemDetailActivity.class.getName(), screen(ViewControllerUtils.MENU_VIEW_CONTROLLER, AppConstants.MENUITEMDETAILID));
        assertEquals(GroupExActivity.class.getName(), screen(ViewControllerUtils.MENU_VIEW_CONTROLLER, null));
        assertEquals(EventDetailActivity.class.getName(), screen(ViewControllerUtils.EVENTS_VIEW_CONTROLLER, AppConstants.EVENTID));
        assertEquals(EventActivity.class.getName(), screen(ViewControllerUtils.EVENTS_VIEW_CONTROLLER, null));
        // The RSS controller picks the detail screen when a description is present, which
        // RssActivity's taps always supply.
        assertEquals(RssDetailActivity.class.getName(), screen(ViewControllerUtils.RSS_FEED_VIEW_CONTROLLER, AppConstants.DESCRIPTION));
        assertEquals(RssActivity.class.getName(), screen(ViewControllerUtils.RSS_FEED_VIEW_CONTROLLER, null));
        // Info ids are checked from most to least specific: item, then section, then tab.
        assertEquals(InfoDetailActivity.class.getName(), screen(ViewControllerUtils.INFO_ITEMS_VIEW_CONTROLLER, AppConstants.ITEMID));
        assertEquals(InfoItemActivity.class.getName(), screen(ViewControllerUtils.INFO_ITEMS_VIEW_CONTROLLER, AppConstants.SECTIONID));
        assertEquals(InfoSectionView.class.getName(), screen(ViewControllerUtils.INFO_ITEMS_VIEW_CONTROLLER, AppConstants.TAB_ID));

        // The coupons controller maps to no screen, so null comes back instead of an intent.
        assertNull(wrapIntentByController(context, new Intent(), ViewControllerUtils.COUPONS_VIEW_CONTROLLER));
        try {
            wrapIntentByController(context, null, ViewControllerUtils.HOME_VIEW_CONTROLLER);
            // This is thrown outside the catch, so the test fails if no exception came.
            throw new AssertionError("a null intent is refused");
        } catch (IllegalArgumentException expected) {
        }
    }
}
