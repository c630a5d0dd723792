/*
 * Robolectric tests drive the app end to end: the launch alarm and handoff, the reminder
 * notifications, the grid's order, its tap and long-press targets, the story's auto-close timing
 * and the share intent. Status files are written to external storage before StoriesActivity
 * starts. The main looper is idled before results are read.
 */
package dordavia.whatssend;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import com.squareup.picasso.PicassoProvider;
import java.io.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void picasso() {
        setupContentProvider(PicassoProvider.class); // the host's part: Robolectric starts no provider
    }

    /**
     * Reads, through Robolectric's shadow, the class of the component the pending intent was built
     * with.
     */
    static String target(PendingIntent pending) {
        return shadowOf(pending).getSavedIntent().getComponent().getClassName();
    }

    /**
     * The assertion fails the test if the file already exists or its modified time cannot be set;
     * that time is what the grid's order is checked against.
     */
    static File status(String name, long modified) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "WHATSAPP/MEDIA/.STATUSES/" + name);
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile() && file.setLastModified(modified));
        return file;
    }

    static RecyclerView grid(Activity stories) {
        // Runs work posted to the main looper during setup before the grid is read.
        idleMainLooper();
        return stories.findViewById(R.id.rv);
    }

    @Test
    public void startSetsReminderAndOpensGrid() {
        MainActivity main = setupActivity(MainActivity.class);
        assertEquals(StoriesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals(AlarmReceiver.class.getName(), target(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation));
    }

    @Test
    public void reminderPostsNotificationsUnderConsecutiveIds() {
        // The loop expects the two posts under MID and MID+1, so MID is read before they run.
        int mid = AlarmReceiver.MID;
        new AlarmReceiver().onReceive(app, null);
        new AlarmReceiver().onReceive(app, null);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(2, shadowOf(manager).size());
        for (int id = mid; id < mid + 2; id++) {
            Notification notification = shadowOf(manager).getNotification(id);
            assertEquals("WhatsApp status viewer", shadowOf(notification).getContentTitle());
            assertEquals("Don't you see your friends new whatsApp stories from a long time. ", shadowOf(notification).getContentText());
            assertEquals(MainActivity.class.getName(), target(notification.contentIntent));
        }
    }

    @Test
    public void gridShowsNewestFirstAndOpensEachScreen() throws IOException {
        // b.jpg gets the later time, so newest-first puts it in cell 0 and a.jpg in cell 1, though
        // a.jpg sorts first by name.
        File newer = status("b.jpg", 2000000000000L), older = status("a.jpg", 1000000000000L);
        StoriesActivity stories = setupActivity(StoriesActivity.class);
        RecyclerView rv = grid(stories);
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.getChildAt(0).performClick();
        Intent story = shadowOf(stories).getNextStartedActivity();
        assertEquals(StoriesViewFragment.class.getName(), story.getComponent().getClassName());
        assertEquals(newer.getPath(), story.getStringExtra("value"));
        rv.getChildAt(1).performLongClick();
        // A fragment transaction commits asynchronously, so the looper must run before the lookup.
        idleMainLooper();
        ViewFragment view = (ViewFragment) stories.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(view.isVisible());
        assertEquals(older.getPath(), view.imagePath);
    }

    @Test
    public void gridIsEmptyWithoutStatusFolder() {
        // With no status file made here, the adapter must hold zero items rather than fail.
        assertEquals(0, grid(setupActivity(StoriesActivity.class)).getAdapter().getItemCount());
    }

    @Test
    public void storyClosesAfterFiveAndAHalfSeconds() throws IOException {
        Intent intent = new Intent(app, StoriesViewFragment.class).putExtra("value", status("a.jpg", 0).getPath());
        StoriesViewFragment story = buildActivity(StoriesViewFragment.class, intent).setup().get();
        assertNotNull(story.imgHolder.getDrawable());
        // At 5.4 s the story is still open; 200 ms later, at 5.6 s, it is finishing, so it closes
        // between the two.
        idleMainLooper(5400);
        assertFalse(story.isFinishing());
        idleMainLooper(200);
        assertTrue(story.isFinishing());
    }

    @Test
    public void shareSendsThePictureAsJpeg() throws IOException {
        File picture = status("a.jpg", 0);
        StoriesActivity stories = setupActivity(StoriesActivity.class);
        grid(stories).getChildAt(0).performLongClick();
        idleMainLooper();
        stories.findViewById(R.id.share_fab).performClick();
        // The started activity is a chooser, so the ACTION_SEND intent sits inside it under
        // EXTRA_INTENT.
        Intent send = shadowOf(stories).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
