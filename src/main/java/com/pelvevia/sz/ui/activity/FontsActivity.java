/*
 * Lists fonts from a remote data source. It sets up back and reset buttons and sends list taps to
 * a FontItemClickListener. The list is fed by a LiveData held in a StraightLineViewModel, which a
 * DataSource fills through a StraightLineListener. A banner ad is shown in the ads container.
 */
package com.pelvevia.sz.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.BaseActivity;
import app.ui.callback.FontItemClickListener;
import app.ui.callback.ResetFontsClickListener;
import app.account.group.StraightLineListener;
import app.account.group.StraightLineViewModel;

import com.qixinginc.module.remotedata.DataSource;
import com.qixinginc.module.remotedata.FontsSelection;
import com.qixinginc.module.remotedata.RemoteDataListView;
import com.pelvevia.sz.R;

public class FontsActivity extends BaseActivity {

    public static final String TAG = FontsActivity.class.getSimpleName();

    public FontsSelection fontsSelection = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fonts);
        setupBackButton();

        findViewById(R.id.reset).setOnClickListener(new ResetFontsClickListener(this));

        RemoteDataListView remoteDataListView = findViewById(R.id.fonts_list);
        remoteDataListView.setItemClickListener(new FontItemClickListener(this));

        StraightLineViewModel viewModel = new ViewModelProvider(this).get(StraightLineViewModel.class);
        // The ViewModel outlives configuration changes, so the DataSource is started only while
        // lines is still null; a recreated activity reuses the existing LiveData instead of
        // fetching again.
        if (viewModel.lines == null) {
            viewModel.lines = new MutableLiveData<>();
            StraightLineListener listener = new StraightLineListener(viewModel);
            DataSource dataSource = new DataSource(this, "", "remotedata/font_tietie.json", listener);
            dataSource.start();
        }

        // Observing with this activity as owner delivers the latest list to the view after each
        // creation and stops when the activity is destroyed.
        viewModel.lines.observe(this, remoteDataListView::setRemoteData);

        // AD
        adManager.showBanner("ad_banner_fonts", findViewById(R.id.ads_container));
    }
}
