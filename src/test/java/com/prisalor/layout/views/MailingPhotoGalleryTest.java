/*
 * Checks three screens: the mailing list form, the email-photo screen and the gallery. The mailing
 * test swaps in an HttpUtils that records each requested URL, to show the join request goes over
 * https. The photo test follows both ways of getting a photo, library and camera, through the
 * chooser dialog to a SEND intent carrying the photo's URI. The gallery test waits for the
 * thumbnails and the full picture to load and checks their sizes against the fixtures.
 */
package com.prisalor.layout.views;

import static com.prisalor.layout.views.Screens.answered;
import static com.prisalor.layout.views.Screens.follow;
import static com.prisalor.layout.views.Screens.startTab;
import static com.prisalor.layout.views.Screens.text;
import static com.prisalor.layout.views.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisalor.api.AppHttpUtils;
import com.prisalor.api.HttpUtils;
import com.prisalor.layout.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MailingPhotoGalleryTest {

    /** Fills in the form, taps Join and answers the toast that the user gets */
    private static String join(CommonView screen, String name, String email) {
        ((TextView) screen.findViewById(R.id.user_name_text)).setText(name);
        ((TextView) screen.findViewById(R.id.user_email_text)).setText(email);
        screen.findViewById(R.id.join_button).performClick();
        answered(screen);
        // The latest toast is global, so a tap that showed nothing would return the message of an
        // earlier tap.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The decoded bitmap's width tells which fixture picture an image view shows.
     */
    private static int pictureWidth(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void mailingListJoinsOnceAndChecksTheForm() throws Exception {
        CommonView list = startTab("Join us");
        final List<String> asked = new ArrayList<>();
        // Records the URL, then fetches as usual through super.get.
        AppHttpUtils.setHttp(new HttpUtils() {
            @Override
            public byte[] get(String url) throws IOException {
                asked.add(url);
                return super.get(url);
            }
        });
        assertEquals("News and offers from Prisalor, once a month", text(list, R.id.mailing_list_description));
        // An empty name stops at filledTexts, and an address without a dotted domain stops at the
        // pattern check; neither sends a request.
        assertEquals(list.getString(R.string.field_not_filled_message), join(list, "", "ann@example.com"));
        assertEquals(list.getString(R.string.incorrect_email_message), join(list, "Ann", "ann@example"));
        assertEquals(list.getString(R.string.mailing_list_add_success), join(list, "Ann", "ann@example.com"));
        // The recorded request carries the name and email as parameters, so it must use https.
        assertTrue("the name and email go over TLS", asked.get(0).startsWith("https://"));
        // The same details a second time get the failure toast, because the server's result is no
        // longer "ok".
        assertEquals(list.getString(R.string.mailing_list_add_failure), join(list, "Ann", "ann@example.com"));
    }

    /** Taps the button, then the dialog's choice; answers the activity that the choice starts */
    private static Intent choose(CommonView screen, int choice) {
        // In the dialog, item 0 is the camera and item 1 is the library.
        screen.findViewById(R.id.email_photo_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(choice);
        // getNextStartedActivity removes the intent it returns, so a later call sees the next one.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void assertEmailed(CommonView screen, Uri photo) {
        // The SEND intent sits inside a chooser's EXTRA_INTENT.
        Intent email = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[]{"photos@prisalor.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(photo, email.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void emailPhotoTakesOrChoosesAPhotoAndEmailsIt() throws Exception {
        CommonView screen = startTab("Email photo");
        assertEquals(screen.getString(R.string.email_photo_title), text(screen, R.id.email_photo_title));
        assertEquals("Send us your photo of the day", text(screen, R.id.email_photo_description));

        Intent library = choose(screen, 1);
        assertEquals(Intent.ACTION_GET_CONTENT, library.getAction());
        assertEquals("image/*", library.getType());
        Uri chosen = Uri.parse("content://media/external/images/media/7");
        // The library returns the chosen URI as the result's data, and that same URI must be the
        // one emailed.
        shadowOf(screen).receiveResult(library, Activity.RESULT_OK, new Intent().setData(chosen));
        assertEmailed(screen, chosen);

        // With no storage mounted, the camera is refused with a toast; the returned intent is not
        // used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        choose(screen, 0);
        assertEquals(screen.getString(R.string.sdcard_missed), ShadowToast.getTextOfLatestToast());
        // Storage is mounted again so the camera path can go ahead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent camera = choose(screen, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri taken = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes to the EXTRA_OUTPUT URI and returns no data, so the screen must email
        // the URI it chose itself.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        assertEmailed(screen, taken);
    }

    @Test
    public void galleryShowsThumbnailsAndAPictureInFull() throws Exception {
        CommonView gallery = startTab("Gallery");
        final GridView grid = (GridView) gallery.findViewById(R.id.gallery_view);
        // Three fixture pictures give three cells.
        assertEquals(3, grid.getAdapter().getCount());
        // Thumbnails load later, so the test polls until every cell has a drawable.
        waitFor(() -> {
            for (int i = 0; i < 3; i++) {
                if (((ImageView) grid.getAdapter().getView(i, null, grid)).getDrawable() == null) return false;
            }
            return true;
        });
        assertEquals(40, pictureWidth((ImageView) grid.getAdapter().getView(0, null, grid)));
        assertEquals(30, pictureWidth((ImageView) grid.getAdapter().getView(1, null, grid)));

        // Position and id 2 select the third picture.
        grid.performItemClick(null, 2, 2);
        // follow returns the screen the gallery started.
        CommonView preview = follow(gallery);
        assertTrue(preview instanceof GalleryView);
        final ImageView picture = (ImageView) preview.findViewById(R.id.gallery_image_preview);
        // The full picture also loads later, so the test waits for it.
        waitFor(() -> picture.getDrawable() != null);
        assertEquals(36, pictureWidth(picture));
    }
}
