/*
 * Reloads the main screen's accounts. If the remote config switch for online templates is on, it
 * then requests the template JSON through OkHttp's asynchronous enqueue and passes the response to
 * TemplateCallback along with the same URL. With the switch off, only the reload happens.
 */
package app.ui.callback;

import android.content.Context;

import com.pelvevia.sz.InitApp;
import com.pelvevia.sz.ui.activity.MainActivity;

import app.util.http.HttpClient;
import com.lib.module.config.RemoteConfig;
import okhttp3.Request;

public final class TemplateFetchRunnable implements Runnable {
    public final MainActivity activity;

    public TemplateFetchRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        this.activity.reloadAccounts();
        Context context = InitApp.context;
        if (RemoteConfig.isEnabled(context, "get_template_from_online")) {
            // The same string goes to both the request and the callback, so the callback knows
            // which resource it received.
            String str = "https://cdn.example/app_resource/shouzhang/template.json";
            HttpClient.Holder.INSTANCE.getClient().newCall(new Request.Builder().url(str).build()).enqueue(new TemplateCallback(str));
        }
    }
}
