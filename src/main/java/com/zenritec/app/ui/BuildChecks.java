/*
 * Records, once at class load, whether the device runs API level 34 or higher.
 */
package com.zenritec.app.ui;

import android.os.Build;

public abstract class BuildChecks {

    public static final boolean isApi34 = Build.VERSION.SDK_INT >= 34;

}
