package app.ui.callback;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Keeps the fetched template index in prefs (KEY_TEMP_INDEX_JSON), where the template screen
 * reads it instead of the bundled one.
 */
public final class TemplateCallback implements Callback {
    public final String url;

    public TemplateCallback(String url) {
        this.url = url;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.e("template index", url, e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try (Response r = response) {
            if (r.isSuccessful()) {
                SPUtils.getInstance().put("KEY_TEMP_INDEX_JSON", r.body().string());
            } else {
                LogUtils.e("template index", url, r.code());
            }
        }
    }
}
