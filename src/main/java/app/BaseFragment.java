package app;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.lib.module.ad.AdManager;
import com.lib.module.analytics.Analytics;

/**
 * Base of the pager fragments: the hosting screen as context and activity, analytics and ads.
 */
public class BaseFragment extends Fragment {

    public Context context;
    public BaseActivity activity;

    public Analytics analytics = new Analytics();
    public AdManager adManager = new AdManager();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = (BaseActivity) context;
    }

    public void showRewardAd(String position, Runnable onReward) {
        adManager.showRewardAd(position, onReward);
    }
}
