/*
 * Refreshes the main screen's cached account groups and account count from the database. When at
 * least one account exists, it also sends an analytics event with the count, at most once per
 * calendar day. The time of the last report is kept in shared preferences under a fixed key, so
 * the daily limit holds across restarts. It writes straight into the given MainActivity's fields.
 */
package app.ui.callback;

import com.pelvevia.sz.data.model.db.AccountsGroupTable;
import com.pelvevia.sz.data.model.db.AccountsTable;
import com.pelvevia.sz.ui.activity.MainActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public final class AccountsCountReporter implements Runnable {
    public final MainActivity activity;

    public AccountsCountReporter(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        mainActivity.accountsGroups = AccountsGroupTable.queryAllGroup(true);
        long queryAccountsCount = AccountsTable.queryAccountsCount();
        mainActivity.accountsCount = queryAccountsCount;
        // With zero accounts nothing is reported and the stored timestamp stays as it was, so the
        // first day that has accounts still reports.
        if (queryAccountsCount != 0) {
            // The default 0 formats as the epoch date, which differs from today's date on any
            // realistic clock, so the first run reports.
            long lastReportTs = SPUtils.getInstance().getLong("KEY_LAST_REPORT_ACCOUNTS_COUNT_TS", 0);
            long currentTimeMillis = System.currentTimeMillis();
            // report at most once per calendar day
            if (!TimeUtils.date2String(new Date(lastReportTs), "yyyy-MM-dd").equals(TimeUtils.date2String(new Date(currentTimeMillis), "yyyy-MM-dd"))) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("count", String.valueOf(mainActivity.accountsCount));
                mainActivity.analytics.onEvent("um_event_accounts_count", hashMap);
                // The timestamp is saved only after the event is sent. Example: a report at 23:59
                // and a run at 00:01 the next day give different date strings, so it reports
                // again.
                SPUtils.getInstance().put("KEY_LAST_REPORT_ACCOUNTS_COUNT_TS", System.currentTimeMillis());
            }
        }
    }
}
