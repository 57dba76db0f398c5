/*
 * Forwards package install, removal, restart and data-clear broadcasts to the tracker. It passes
 * the package name taken from the intent's data URI and, for add and remove, whether the package
 * is being replaced. Other actions are ignored.
 */
package com.duapps.coolermaster.cpucooler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.duapps.coolermaster.cpucooler.packages.PackageTracker;

import java.net.URI;

public class OnPackageChangeReceiver extends BroadcastReceiver{
 
    @Override
    public void onReceive(Context context, Intent intent) {
        if(null == intent){
            return;
        }
        final String action = intent.getAction();
        final URI uri = URI.create(intent.getDataString());
        // The data string has the form "package:name", so the scheme-specific part is the name;
        // "package:com.example.app" gives "com.example.app".
        final String packageName = uri.getSchemeSpecificPart();
        final boolean isReplacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
 
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
        	PackageTracker.onAdded(packageName, isReplacing);
        	
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
        	PackageTracker.onRemoved(packageName, isReplacing);
        	
        } else if (Intent.ACTION_PACKAGE_RESTARTED.equals(action)) {
        	PackageTracker.onRestarted(packageName);
        	
        } else if (Intent.ACTION_PACKAGE_DATA_CLEARED.equals(action)) {
        	PackageTracker.onDataCleared(packageName);
        }
    }
}
