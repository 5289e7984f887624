/*
 * Shows one fixed agreement page in a WebView and decodes its text as UTF-8 when the page declares
 * no encoding of its own.
 */
package com.pelvevia.sz.ui.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvevia.sz.R;

public class WebViewActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // The address is hard-coded, so no intent extra can change which page loads.
        String url = "https://docs.example/user_agreement/shouzhang/vip_contract.html";
        webView.loadUrl(url);
    }
}
