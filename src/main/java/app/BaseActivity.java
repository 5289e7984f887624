package app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lib.module.ad.AdManager;
import com.lib.module.analytics.Analytics;
import com.lib.module.rate.RateHelper;
import com.pelvevia.sz.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of every screen: the screen as context and activity, analytics, ads, the rate prompt and
 * the title bar (action_bar_back, action_bar_title).
 */
public class BaseActivity extends AppCompatActivity {

    public Context context;
    public Activity activity;

    public Analytics analytics = new Analytics();
    public AdManager adManager = new AdManager();
    public RateHelper rateHelper = new RateHelper();

    public TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
    }

    /** A screen that subscribed to events stops hearing them when it goes. */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** False once the screen is finishing; onCreate then stops. */
    public boolean isStateValid() {
        return !isFinishing();
    }

    /** Sets the result, RESULT_OK when ok, and closes the screen. */
    public void finishPage(boolean ok) {
        setResult(ok ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    public void showRewardAd(String position, Runnable onReward) {
        adManager.showRewardAd(position, onReward);
    }

    public void recordCondition(String condition) {
        rateHelper.recordCondition(condition);
    }

    /** Returns true when the rate prompt was shown, which takes the user's action. */
    public boolean checkRateCondition(String condition) {
        return rateHelper.checkRateCondition(condition);
    }

    public void setupBackButton() {
        setupBackButton(v -> onBackPressed());
    }

    public void setupBackButton(View.OnClickListener listener) {
        findViewById(R.id.action_bar_back).setOnClickListener(listener);
    }

    public void setupTitle(String title, View.OnClickListener backListener) {
        titleView = findViewById(R.id.action_bar_title);
        titleView.setText(title);
        setupBackButton(backListener);
    }
}
