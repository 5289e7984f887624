/*
 * Shows a list of stickers from remote data and passes taps to StickerSelectListener. The fetched
 * data lives in TapesViewModel, so a recreated activity reuses it instead of fetching again. A
 * DataSource is started only when the model has no LiveData yet. Its TapesListener fills the
 * model, and the observer pushes every value into the list view. A banner ad is shown under the
 * list.
 */
package com.pelvevia.sz.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.qixinginc.module.remotedata.DataSource;
import com.qixinginc.module.remotedata.RemoteDataListView;
import com.qixinginc.module.remotedata.StickerConfig;
import com.pelvevia.sz.R;

import app.BaseActivity;
import app.ui.callback.StickerSelectListener;
import app.account.group.TapesListener;
import app.account.group.TapesViewModel;

public class StickerActivity2 extends BaseActivity {
    public static final String TAG = StickerActivity2.class.getSimpleName();

    public StickerConfig stickerConfig = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sticker2);
        setupBackButton();

        RemoteDataListView view = (RemoteDataListView) findViewById(R.id.sticker_list);
        view.setItemClickListener(new StickerSelectListener(this));

        // 用 ViewModel 缓存 data.
        TapesViewModel model = new ViewModelProvider(this).get(TapesViewModel.class);
        // tapes is null only the first time this activity's ViewModel is created. After a
        // configuration change the same model is returned with its LiveData, so no second
        // DataSource starts.
        if (model.tapes == null) {
            model.tapes = new MutableLiveData<>();
            new DataSource(this, "", "remotedata/sticker_tietie.json", new TapesListener(model)).start();
        }

        // Observe the LiveData, passing in this activity as the LifecycleOwner
        // and an observer which updates the UI.
        model.tapes.observe(this, data -> view.setRemoteData(data));

        adManager.showBanner("ad_banner_bg_sticker", (ViewGroup) findViewById(R.id.ads_container));
    }
}
