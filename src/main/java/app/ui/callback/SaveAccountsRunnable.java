/*
 * Completes a save on the account edit screen. It sets a one-time saved flag, posts an
 * UpdateAccountsEvent with the saved table on EventBus, and shows a toast. For source types 0, 2
 * and 3 it also logs analytics and records a rating condition. It then opens the preview screen
 * with the account as JSON, closes any open template screen and finishes itself. For any other
 * source type it only finishes.
 */
package app.ui.callback;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvevia.sz.InitApp;
import com.pelvevia.sz.R;
import com.pelvevia.sz.data.events.UpdateAccountsEvent;
import com.pelvevia.sz.ui.activity.EditAccountsActivity;
import com.pelvevia.sz.ui.activity.PreviewActivity;
import com.pelvevia.sz.ui.activity.TemplateActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Objects;

public final class SaveAccountsRunnable implements Runnable {
    public final EditAccountsActivity activity;

    public SaveAccountsRunnable(EditAccountsActivity editAccountsActivity) {
        this.activity = editAccountsActivity;
    }

    @Override
    public final void run() {
        EditAccountsActivity editAccountsActivity = this.activity;
        Objects.requireNonNull(editAccountsActivity);
        // The flag is written only while it is still false, and the third argument makes SPUtils
        // commit synchronously.
        if (!SPUtils.getInstance().getBoolean("KEY_IS_SAVE_ACCOUNTS", false)) {
            SPUtils.getInstance().put("KEY_IS_SAVE_ACCOUNTS", true, true);
        }
        // The event is posted before the screen closes, so subscribers get the updated table
        // whatever the source type.
        EventBus.getDefault().post(new UpdateAccountsEvent(editAccountsActivity.accountsTable));
        ToastUtils.showShort("保存成功");
        int i = editAccountsActivity.sourceType;
        if (i == 0 || i == 3 || i == 2) {
            HashMap<String, Object> hashMap = new HashMap<>();
            // Only source type 3 sends the template title, while types 0 and 2 send a fixed
            // blank-template label.
            hashMap.put("title", editAccountsActivity.sourceType == 3 ? editAccountsActivity.templateTitle : "空白模板");
            editAccountsActivity.analytics.onEvent("um_event_account_from_temp_count", hashMap);
            editAccountsActivity.analytics.onEvent("um_event_save_note");
            editAccountsActivity.recordCondition("rate_condition_save_note_success");
            Intent intent = new Intent(editAccountsActivity.context, PreviewActivity.class);
            // The preview screen receives the whole table serialized by Gson, not an id.
            intent.putExtra("extra_accounts_data", GsonUtils.toJson(editAccountsActivity.accountsTable));
            editAccountsActivity.startActivity(intent);
            editAccountsActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            // Every TemplateActivity in the stack is finished with no transition, so pressing back
            // from the preview does not return to the template picker.
            for (Activity activity : ActivityUtils.getActivityList()) {
                if (activity.getClass().equals(TemplateActivity.class)) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
            // Finishing is posted to the main handler, so it runs after the current task, once the
            // preview start and template closes have been issued.
            InitApp.mainHandler.post(() -> editAccountsActivity.finish());
            return;
        }
        editAccountsActivity.finish();
    }
}
