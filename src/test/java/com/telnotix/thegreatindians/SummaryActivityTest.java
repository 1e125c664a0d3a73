/*
 * Robolectric tests of the summary screen opened with an asset path. One checks the person's name,
 * the section rows and the extras a tapped row passes to DescriptionActivity. The other checks
 * that a path with no file behind it shows the error toast and finishes the screen.
 */
package com.telnotix.thegreatindians;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SummaryActivityTest {

    private SummaryActivity open(String filepath) {
        Intent intent = new Intent().putExtra("filepath", filepath);
        return Robolectric.buildActivity(SummaryActivity.class, intent).setup().get();
    }

    @Test
    public void listsSectionsAndOpensOne() {
        SummaryActivity activity = open("details_en/gandhi.json");
        assertEquals("Mahatma Gandhi", ((TextView) activity.findViewById(R.id.summary_name)).getText().toString());
        ListView sections = activity.findViewById(R.id.summary_list);
        assertEquals(2, sections.getCount());
        // Row 1 is the second entry of the file's summary array; its title must come back below as
        // the title extra.
        assertEquals("Freedom struggle", ((TextView) sections.getChildAt(1).findViewById(R.id.lvi_text)).getText().toString());

        // performItemClick calls the item-click listener directly with position 1 and id 0,
        // without any touch.
        sections.performItemClick(sections.getChildAt(1), 1, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DescriptionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Mahatma Gandhi", started.getStringExtra("name"));
        assertEquals("Freedom struggle", started.getStringExtra("title"));
        assertTrue(started.getStringExtra("desc").startsWith("Back in India he led"));
    }

    @Test
    public void unreadableFileFinishes() {
        // Neither imageDir nor the assets hold this path, so opening it throws IOException and
        // onCreate finishes the activity during setup.
        SummaryActivity activity = open("details_en/nobody.json");
        assertTrue(activity.isFinishing());
        assertEquals("Error !!", ShadowToast.getTextOfLatestToast());
    }
}
