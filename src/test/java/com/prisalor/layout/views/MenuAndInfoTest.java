/*
 * Walks two three-level list flows under Robolectric: a section list, the items of the tapped
 * section, then the HTML page of the tapped item. Each step goes through the Screens helpers.
 * Every screen is built from the intent that the previous one started, and it is checked only
 * after its progress dialog has closed.
 */
package com.prisalor.layout.views;

import static com.prisalor.layout.views.Screens.page;
import static com.prisalor.layout.views.Screens.row;
import static com.prisalor.layout.views.Screens.rowCount;
import static com.prisalor.layout.views.Screens.startTab;
import static com.prisalor.layout.views.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuAndInfoTest {

    @Test
    public void menuSectionsItemsAndDetail() throws Exception {
        CommonView sections = startTab("Menu");
        assertTrue(sections instanceof GroupExActivity);
        assertEquals(2, rowCount(sections));
        assertEquals("Breakfast", row(sections, 0));
        CommonView items = tapRow(sections, 0);
        assertTrue(items instanceof GroupExItemActivity);
        assertEquals(2, rowCount(items));
        // Item rows have two lines, which row joins with " | ", so this checks the name and the
        // price together.
        assertEquals("Full breakfast | €11.00", row(items, 1));
        CommonView detail = tapRow(items, 1);
        assertTrue(detail instanceof GroupExItemDetailActivity);
        // page returns the HTML last passed to the WebView, so the whole markup, tags included,
        // must match exactly.
        assertEquals("<h3>Full breakfast</h3><p>€11.00</p><p>Eggs, sausages, beans and toast.</p>", page(detail));
    }

    @Test
    public void infoSectionsItemsAndPage() throws Exception {
        CommonView sections = startTab("Info");
        assertTrue(sections instanceof InfoSectionView);
        assertEquals("Allergies", row(sections, 1));
        // Row 1 is only read here. The items checked next come from section 0.
        CommonView items = tapRow(sections, 0);
        assertTrue(items instanceof InfoItemActivity);
        assertEquals(2, rowCount(items));
        assertEquals("Our team", row(items, 1));
        CommonView detail = tapRow(items, 1);
        assertTrue(detail instanceof InfoDetailActivity);
        assertEquals("<h3>Our team</h3><p>Thirty people who love good food.</p>", page(detail));
    }
}
