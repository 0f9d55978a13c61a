/*
 * Robolectric tests for the Info screen, the SubActivity data screen and InternalFileData. Info's
 * story text must be rendered from markup with no tags left, and its two link views start view
 * intents. The data screen writes 1000 rows per click and lists them back. The file helper writes
 * text and reads it back with a newline after each line.
 */
package garnotix.fajarhac.com.garnotix;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garnotix.fajarhac.com.garnotix.Activity.Info;
import garnotix.fajarhac.com.garnotix.Activity.MainActivity;
import garnotix.fajarhac.com.garnotix.Activity.SubActivity;
import garnotix.fajarhac.com.garnotix.pojo.Transaction;

import java.util.Date;
import java.util.GregorianCalendar;

import static garnotix.fajarhac.com.garnotix.Robo.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void infoRendersItsStoryAndOpensItsLinks() {
        Info info = Robolectric.setupActivity(Info.class);

        String story = ((TextView) info.findViewById(R.id.tv_app_story)).getText().toString();
        assertTrue(story.contains("nasi -5.50 kedai"));
        // No angle bracket left means the markup was rendered, not shown raw.
        assertFalse(story.contains("<"));
        assertFalse(((TextView) info.findViewById(R.id.tv_more_app_story)).getText().toString().isEmpty());

        info.findViewById(R.id.tv_dev_blog).performClick();
        Intent blog = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, blog.getAction());
        assertEquals("http://developer-blog.example", blog.getDataString());
        info.findViewById(R.id.tv_dev_another_web).performClick();
        assertEquals("http://other-site.example", shadowOf(info).getNextStartedActivity().getDataString());
    }

    @Test
    public void testDataScreenWritesAndReadsTransactions() {
        SubActivity sub = Robolectric.setupActivity(SubActivity.class);

        sub.findViewById(R.id.btn_write).performClick();

        // One click writes 1000 rows with ids up to 1000, all dated inside the range checked next.
        assertEquals(1000, rows().size());
        assertEquals(1000, realm().where(Transaction.class).max("id").longValue());
        // Bounds for between; the month fields are zero-based, so 9 and 2 are the tenth and third
        // months.
        Date first = new GregorianCalendar(2015, 9, 31).getTime();
        Date last = new GregorianCalendar(2016, 2, 31).getTime();
        assertEquals(1000, realm().where(Transaction.class).between("date", first, last).findAll().size());

        sub.findViewById(R.id.btn_read_data).performClick();
        String[] lines = ((TextView) sub.findViewById(R.id.tv_show_read)).getText().toString().split("\n");
        assertEquals(1000, lines.length);
        // Each read line is 'action', the row's index and its price.
        assertEquals("action 0 - " + rows().get(0).getPrice(), lines[0]);

        shadowOf(sub).clickMenuItem(R.id.action_settings);
        assertEquals("Settings", ShadowToast.getTextOfLatestToast());
        assertUpGoesTo(sub, MainActivity.class);

        sub.findViewById(R.id.btn_write).performClick();
        // A second click carries on from the existing ids, so the largest becomes 2000.
        assertEquals(2000, realm().where(Transaction.class).max("id").longValue());
    }

    @Test
    public void privateFileIsWrittenAndReadBack() {
        InternalFileData file = new InternalFileData(RuntimeEnvironment.getApplication(), "ui");
        file.write("satu\ndua");
        // Reading adds a newline after every line, including the last. A file never written reads
        // as an empty string.
        assertEquals("satu\ndua\n", new InternalFileData(RuntimeEnvironment.getApplication(), "ui").read());
        assertEquals("", new InternalFileData(RuntimeEnvironment.getApplication(), "belum").read());
    }
}
