/*
 * Keeps a recurring wake-up chain going. Each broadcast with action "alarm_receiver" starts a
 * stats session and schedules the same broadcast again twelve hours later. Because of this, the
 * alarm that the application object first sets keeps re-arming itself.
 */
package com.duapps.coolermaster.cpucooler;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class AliveBroadcastReceiver extends BroadcastReceiver {

    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent receivedIntent) {
        if (receivedIntent == null) {
            return;
        }
        String action = receivedIntent.getAction();
        if ("alarm_receiver".equals(action)) {
            Stats.startSession();
            // Re-arm the keep-alive alarm for 12 hours later
            Intent intent = new Intent(context, AliveBroadcastReceiver.class);
            intent.setAction("alarm_receiver");
            // Request code 0 with the same action and component as the application's first alarm
            // makes this the same PendingIntent, and FLAG_UPDATE_CURRENT reuses it instead of
            // creating a second one.
            PendingIntent pintent = PendingIntent.getBroadcast(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // From KITKAT on, set may be batched, so setExact keeps the exact time. Before KITKAT,
            // set itself fires at the given time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                am.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_DAY, pintent);
            } else {
                am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_DAY, pintent);
            }

        }
    }

}
