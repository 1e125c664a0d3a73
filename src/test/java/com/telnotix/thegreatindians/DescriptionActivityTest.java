/*
 * Robolectric tests of the description screen, each launching it with the name, title and desc
 * extras that SummaryActivity sends. One checks the three texts and the shared text. One checks
 * that the seek bar sets the description's size and stores it in "AM_PREFS" for the next launch.
 * One checks that the cover view depends on the text's length.
 */
package com.telnotix.thegreatindians;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DescriptionActivityTest {

    private DescriptionActivity open(String desc) {
        Intent intent = new Intent().putExtra("name", "C. V. Raman").putExtra("title", "Raman effect").putExtra("desc", desc);
        return Robolectric.buildActivity(DescriptionActivity.class, intent).setup().get();
    }

    private static String text(DescriptionActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTextsAndShares() {
        DescriptionActivity activity = open("Light scatters.");
        assertEquals("C. V. Raman", text(activity, R.id.desc_name));
        assertEquals("Raman effect", text(activity, R.id.desc_title));
        // The description itself sits in the view whose id is name.
        assertEquals("Light scatters.", text(activity, R.id.name));

        activity.findViewById(R.id.share_fav).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared text upper-cases the name, puts each part on its own line after a leading
        // break, and ends with the app's store link.
        assertEquals("\nC. V. RAMAN : \nRaman effect : \nLight scatters.\n\nFor More Information Please Install : "
                + "https://play.google.com/store/apps/details?id=com.telnotix.thegreatindians", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void seekBarSetsAndKeepsTheTextSize() {
        DescriptionActivity activity = open("Light scatters.");
        SeekBar seekBar = activity.findViewById(R.id.simpleseekbar);
        // The bar starts hidden, and the changeFont button reveals it.
        assertEquals(View.GONE, seekBar.getVisibility());
        activity.findViewById(R.id.changeFont).performClick();
        assertEquals(View.VISIBLE, seekBar.getVisibility());

        seekBar.setProgress(30);
        // setProgress alone ends no touch, so the stop callback is called directly, and the size,
        // the saved value and the hidden bar are checked only after it.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(View.GONE, seekBar.getVisibility());
        assertEquals(30f, ((TextView) activity.findViewById(R.id.name)).getTextSize(), 0.01);
        assertEquals(30f, activity.getSharedPreferences("AM_PREFS", Context.MODE_PRIVATE).getFloat("desc_text_size", 0), 0.01);

        // A fresh launch must start at the saved 30 before any touch.
        DescriptionActivity again = open("Again.");
        TextView text = again.findViewById(R.id.name);
        assertEquals(30f, text.getTextSize(), 0.01);

        // A touch that does not move the thumb keeps the size; the far left stays readable.
        SeekBar bar = again.findViewById(R.id.simpleseekbar);
        // Stopping without moving the thumb keeps progress at 30, so the size stays 30.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(30f, text.getTextSize(), 0.01);
        bar.setProgress(0);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // Progress 0 gives size 10 rather than 0, so the low end has a floor.
        assertEquals(10f, text.getTextSize(), 0.01);
    }

    @Test
    public void coverShowsOnlyForShortTexts() {
        assertEquals(View.VISIBLE, open("Short.").findViewById(R.id.desc_act_cover).getVisibility());
        StringBuilder longText = new StringBuilder();
        while (longText.length() < 300) longText.append("Long text. ");
        DescriptionActivity activity = open(longText.toString());
        // Past that length the cover is GONE, while the banner still shows.
        assertEquals(View.GONE, activity.findViewById(R.id.desc_act_cover).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.desc_act_banner).getVisibility());
    }
}
