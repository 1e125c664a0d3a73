/*
 * Robolectric tests that reach the About and Other Apps screens through AmListActivity's buttons,
 * then launch each screen with the intent the list asked for. The About test compares the shown
 * version, then clears the active network between two launches and expects both ad views to go
 * from VISIBLE to GONE. The Other Apps test checks the catalogue rows and that tapping a row
 * starts a view intent for that app's store page.
 */
package com.telnotix.thegreatindians;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The tall screen lets the RecyclerView lay out all 20 rows as children, so getChildAt reaches
 * each one without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class AboutAndOtherAppsTest {

    /** Clicks a button of the list screen and returns the activity it asks for. */
    private Intent fromList(int buttonId) {
        // Points the list screen's download at a loopback port where no server is started, so the
        // test never leaves the machine.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", Context.MODE_PRIVATE)
                .edit().putString("FILES_URL", "http://127.0.0.1:1/uc?id=").commit();
        AmListActivity list = Robolectric.buildActivity(AmListActivity.class).setup().get();
        list.findViewById(buttonId).performClick();
        // The list activity only records the intent; the caller builds the target activity from
        // it.
        return shadowOf(list).getNextStartedActivity();
    }

    private static int visibility(AboutApp about, int id) {
        return about.findViewById(id).getVisibility();
    }

    @Test
    public void aboutShowsVersionAndAdsFollowTheNetwork() {
        Intent intent = fromList(R.id.about);
        AboutApp about = Robolectric.buildActivity(AboutApp.class, intent).setup().get();
        assertEquals("0.0.2.9", ((TextView) about.findViewById(R.id.app_version)).getText().toString());
        assertEquals(View.VISIBLE, visibility(about, R.id.about_app_banner));
        assertEquals(View.VISIBLE, visibility(about, R.id.about_app_cover));
        about.onBackPressed();
        assertTrue(about.isFinishing());

        // The second launch reuses the same intent but sees no active network, so both ad views
        // must now be GONE.
        ConnectivityManager cm = (ConnectivityManager) about.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        about = Robolectric.buildActivity(AboutApp.class, intent).setup().get();
        assertEquals(View.GONE, visibility(about, R.id.about_app_banner));
        assertEquals(View.GONE, visibility(about, R.id.about_app_cover));
    }

    @Test
    public void otherAppsListsTheCatalogueAndOpensALink() {
        Intent intent = fromList(R.id.other_apps);
        OtherApps otherApps = Robolectric.buildActivity(OtherApps.class, intent).setup().get();
        // Runs the work posted to the main looper so the rows are bound before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = otherApps.findViewById(R.id.main_view);
        assertEquals(20, rows.getChildCount());
        for (int i = 0; i < 20; i++) {
            assertNotNull(((ImageView) rows.getChildAt(i).findViewById(R.id.oa_img)).getDrawable());
        }
        assertEquals("QUOTES", ((TextView) rows.getChildAt(0).findViewById(R.id.oa_title)).getText().toString());
        assertEquals("Latest Trendy and Cool Natural Nail paints for Ladies and Girls.",
                ((TextView) rows.getChildAt(19).findViewById(R.id.oa_desc)).getText().toString());

        View row = rows.getChildAt(1);
        long now = SystemClock.uptimeMillis();
        // A down and an up 10 ms apart at the same point, 5 px inside row 1, form a tap for a
        // GestureDetector, so the row at adapter position 1 is the one reported.
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, row.getTop() + 5, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5, row.getTop() + 5, 0));
        Intent view = shadowOf(otherApps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=amdeveloper.weightloss", view.getDataString());
    }
}
