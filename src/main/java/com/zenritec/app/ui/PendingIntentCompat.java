package com.zenritec.app.ui;

import android.os.Build;

public abstract class PendingIntentCompat {
    public static final int PENDING_INTENT_MUTABLE_FLAG;

    static {
        int sdk = Build.VERSION.SDK_INT;
        // This value is kept on API 31 and above, and on API 30 preview builds with a one-letter
        // codename from S to Z. Everywhere else it becomes 0.
        int flag = 33554432;
        if (sdk < 31) {
            if (sdk >= 30) {
                // A single-letter codename from S to Z marks a preview of a newer release
                String codename = Build.VERSION.CODENAME;
                if (codename.length() != 1 || codename.charAt(0) < 'S' || codename.charAt(0) > 'Z') {
                    flag = 0;
                }
            } else {
                flag = 0;
            }
        }
        PENDING_INTENT_MUTABLE_FLAG = flag;
    }
}
