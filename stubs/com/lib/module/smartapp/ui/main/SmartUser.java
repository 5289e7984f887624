/*
 * Stand-in for the sign-in and VIP service, which is not rebuilt here: the login type and the
 * names are read from prefs, and the user is no VIP unless a test says so.
 */
package com.lib.module.smartapp.ui.main;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

public class SmartUser {
    /** Only a test sets this. */
    public static boolean vip;

    /** 0 phone, 1 WeChat, -1 not logged in. */
    public static int getLoginType(Context context) {
        return SPUtils.getInstance().getInt("key_login_type", -1);
    }

    public static String getString(Context context, String key, String defValue) {
        return SPUtils.getInstance().getString(key, defValue);
    }

    public static boolean isVip(Context context) {
        return vip;
    }
}
