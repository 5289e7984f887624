package com.pelvevia.sz;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;

/**
 * The application: keeps the app context and a main-thread handler, and starts utilcode.
 */
public class InitApp extends Application {

    public static Context context;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Utils.init(this);
    }
}
