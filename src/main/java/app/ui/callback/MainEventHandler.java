/*
 * Implements HomeAccountsAdapter.AccountsActionListener for MainActivity without adding any
 * method, so it only holds the activity it was built with.
 */
package app.ui.callback;

import com.pelvevia.sz.ui.activity.MainActivity;

import app.ui.accounts.HomeAccountsAdapter;

public final class MainEventHandler implements HomeAccountsAdapter.AccountsActionListener {
    public final MainActivity activity;

    public MainEventHandler(MainActivity activity) {
        this.activity = activity;
    }

}
