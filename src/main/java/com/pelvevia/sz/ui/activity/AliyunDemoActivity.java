/*
 * A demo screen that checks the network first. Only on success does it create and initialise an
 * OssUploader and wire the upload, download, delete and exists buttons to listeners holding this
 * activity. On failure it just shows a toast, so the buttons have no listeners and ossUploader
 * stays null.
 */
package com.pelvevia.sz.ui.activity;

import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvevia.sz.R;

import app.BaseActivity;
import app.NetworkChecker;
import app.ui.callback.DeleteClickListener;
import app.ui.callback.DownloadClickListener;
import app.ui.callback.ExistsClickListener;
import app.ui.callback.UploadClickListener;

import module.oss.client.OssUploader;
import module.oss.client.OssUploaderImpl;

import java.util.Objects;

public class AliyunDemoActivity extends BaseActivity {

    /**
     * Null until the network check succeeds, which is why onDestroy tests it.
     */
    public OssUploader ossUploader;
    public NetworkChecker networkChecker;

    @Override
    public void onDestroy() {
        OssUploader uploader = this.ossUploader;
        if (uploader != null) {
            Objects.requireNonNull(uploader);
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aliyun_demo);
        networkChecker = new NetworkChecker();
        networkChecker.check(new NetworkChecker.Callback() {

            @Override
            public void success() {
                // The uploader receives the same NetworkChecker that ran the check. The button
                // listeners are attached only after it is created and initialised.
                ossUploader = new OssUploaderImpl(networkChecker);
                ossUploader.init(activity);

                findViewById(R.id.upload).setOnClickListener(new UploadClickListener(AliyunDemoActivity.this));
                findViewById(R.id.download).setOnClickListener(new DownloadClickListener(AliyunDemoActivity.this));
                findViewById(R.id.delete).setOnClickListener(new DeleteClickListener(AliyunDemoActivity.this));
                findViewById(R.id.exists).setOnClickListener(new ExistsClickListener(AliyunDemoActivity.this));

                ToastUtils.showShort("初始化成功");
            }

            @Override
            public void failure() {
                ToastUtils.showShort("网络异常");
            }
        });
    }
}
