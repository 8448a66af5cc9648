package com.prisalor.layout.views;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.prisalor.layout.R;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * Starts screens as the app joins them and waits on the main looper until the stand-in's answers are in
 */
final class Screens {

    /** The launcher's LoadAppView, then the first tab's screen that it opens */
    static CommonView start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return follow(answered(Robolectric.buildActivity(LoadAppView.class, launcher).setup().get()));
    }

    /** The screen that the given one started last, once its answer is in */
    @SuppressWarnings("unchecked")
    static CommonView follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends CommonView> screen = (Class<? extends CommonView>) Class.forName(intent.getComponent().getClassName());
        return answered(Robolectric.buildActivity(screen, intent).setup().get());
    }

    static <T extends CommonView> T answered(final T screen) {
        waitFor(() -> screen.progressBar == null || !screen.progressBar.isShowing());
        return screen;
    }

    static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("no answer from the stand-in server");
    }

    static LinearLayout tabBar(Activity screen) {
        return (LinearLayout) screen.findViewById(R.id.navigation_tab_container);
    }
}
