/*
 * Paint tool screen that needs a non-empty EXTRA_PAINT_TYPE extra; without one it finishes before
 * any layout is set. The type picks which of two views is visible and is handed to a
 * PaintTypePagerAdapter. Two tabs switch the pager between its first and second page, while a
 * PaintPageChangeCallback follows page changes.
 */
package com.pelvevia.sz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.BaseActivity;
import app.ui.callback.PaintPageChangeCallback;
import app.ui.accounts.PaintTypePagerAdapter;
import app.util.AppUtils;

import com.pelvevia.sz.R;

public class PaintActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Replaced by the intent's type whenever onCreate gets past the parameter check, since a
     * missing type finishes the page.
     */
    public String paintType = "EXTRA_PAINT_TYPE_HAND";
    public PaintTypePagerAdapter paintAdapter;

    public ViewPager2 viewPager;
    public View lineTab;
    public View straightTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If isStateValid fails, onCreate stops before any layout is set.
        if (!isStateValid()) return;

        boolean validParams = false;
        Intent intent = getIntent();
        if (intent != null) {
            String type = intent.getStringExtra("EXTRA_PAINT_TYPE");
            if (!TextUtils.isEmpty(type)) {
                paintType = type;
                validParams = true;
            }
        }
        if (!validParams) {
            finishPage(false);
            return;
        }


        setContentView(R.layout.activity_paint);
        setupBackButton();

        View layout = findViewById(R.id.layout);
        View line = findViewById(R.id.line);
        // Both line types hide line and show layout; any other type, including the default hand
        // type, shows line and hides layout.
        switch (paintType) {
            case "EXTRA_PAINT_TYPE_LINE":
            case "EXTRA_PAINT_TYPE_STRAIGHT_LINE":
                line.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                break;
            default:
                line.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);
                break;
        }

        viewPager = findViewById(R.id.view_pager);
        paintAdapter = new PaintTypePagerAdapter(this, paintType);
        // Keeps up to three pages on each side of the current one built, so switching tabs doesn't
        // recreate them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(paintAdapter);

        lineTab = findViewById(R.id.line_tab);
        straightTab = findViewById(R.id.straight_tab);
        viewPager.registerOnPageChangeCallback(new PaintPageChangeCallback(this));

        lineTab.setOnClickListener(this);
        straightTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tab taps move the pager directly, line tab to page 0 and straight tab to page 1, without
        // the fast-click check that other views go through.
        if (id == R.id.line_tab || id == R.id.straight_tab) {
            switch (v.getId()) {
                case R.id.line_tab:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.straight_tab:
                    viewPager.setCurrentItem(1);
                    break;
            }
        } else {
            if (AppUtils.isFastClick()) return;
            switch (v.getId()) {
            }
        }
    }

}
