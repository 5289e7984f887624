/*
 * Shows the activity_demo2 layout and nothing else; no views are looked up or wired.
 */
package com.pelvevia.sz.ui.activity;

import android.os.Bundle;

import app.BaseActivity;
import com.pelvevia.sz.R;

public class DemoActivity2 extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo2);
    }


}
