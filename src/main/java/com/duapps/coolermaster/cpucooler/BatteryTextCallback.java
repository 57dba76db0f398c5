/*
 * Callback that writes the reported battery level into a given text view as a percent string and
 * ignores the charging flag. The activity reference is only stored.
 */
package com.duapps.coolermaster.cpucooler;

import android.widget.TextView;

import com.example.trongtd.cpucooler.InforBatteryReceiver;

class BatteryTextCallback implements InforBatteryReceiver.BatteryReceiverCallback {
    final MainActivity activity;
    final TextView batteryText;

    BatteryTextCallback(MainActivity activity, TextView batteryText) {
        this.activity = activity;
        this.batteryText = batteryText;
    }

    @Override
    public void onInfoBattery(int level, boolean isCharging) {
        // A level of 57 shows as "57%". No scale is applied here, so the value is shown as it
        // arrives.
        batteryText.setText(level + "%");
    }
}
