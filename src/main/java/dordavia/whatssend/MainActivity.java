/*
 * Sets a repeating daily alarm aimed at AlarmReceiver, first due a day after launch, then opens
 * StoriesActivity and finishes itself.
 */
package dordavia.whatssend;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The app's start: sets the daily reminder going, then opens the status grid.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Request code 0 and flags 0 give an equal PendingIntent on each launch, so the alarm set
        // with it replaces the earlier one rather than adding another.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0,
                new Intent(this, AlarmReceiver.class), 0);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, alarmIntent);
        startActivity(new Intent(this, StoriesActivity.class));
        finish();
    }
}
