package app.ui.callback;

import android.net.Uri;

import com.pelvevia.sz.data.model.TempInfo;
import com.pelvevia.sz.ui.activity.TemplateActivity;

import app.util.BackgroundTask;

/**
 * Imports a template's zip, once it is on this device, in the background.
 */
public class TemplateLoadCallback extends TemplateHolder {
    public final TempInfo tempInfo;

    public TemplateLoadCallback(TemplateActivity activity, TempInfo tempInfo) {
        super(activity);
        this.tempInfo = tempInfo;
    }

    public void onLoaded(Uri uri) {
        BackgroundTask.execute(new TemplateImportTask(this, uri, tempInfo));
    }
}
