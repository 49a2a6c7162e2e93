/*
 * Reads the URL extra, shows it as the toolbar title and loads it in a WebView with JavaScript
 * enabled. The default WebViewClient keeps link taps loading inside this WebView rather than
 * passing them to another app, and the back button closes the activity.
 */
package com.garvirio.umair.kraftershubapp;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page given in the "intent_url" extra inside the app.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        String url = getIntent().getStringExtra(Static_strings.intent_url);

        CustomHeaderToolbar toolbar = findViewById(R.id.myToolbar);
        toolbar.setTitle(url);
        toolbar.setOnBackClickListener(v -> finish());

        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
