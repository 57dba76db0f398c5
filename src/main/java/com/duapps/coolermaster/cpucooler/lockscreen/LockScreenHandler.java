/*
 * A Handler subclass that adds no behaviour of its own.
 */
package com.duapps.coolermaster.cpucooler.lockscreen;

import android.os.Handler;

public class LockScreenHandler extends Handler {
}
