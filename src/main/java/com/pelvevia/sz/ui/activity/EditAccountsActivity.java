package com.pelvevia.sz.ui.activity;

import app.BaseActivity;

/**
 * TEMPORARY: the page editor, until the editor issue's EditAccountsActivity lands.
 */
public class EditAccountsActivity extends BaseActivity {
}
