/*
 * Shows a web page in a WebView from the "url" intent extra, with a progress bar hidden when the
 * page finishes loading. The close icon in the action bar and the back key both return RESULT_OK
 * to the caller before the activity closes.
 */
package com.norretec.clean;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class WebViewActivity extends BaseActivity {
    public ProgressBar progressBar;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.web_view_activity);
        this.webView = (WebView) findViewById(R.id.wv_web);
        this.progressBar = (ProgressBar) findViewById(R.id.pb_progress);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The spinner is hidden on every page finish, including after links clicked inside
                // the view.
                progressBar.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Scrolls back to the top 100 ms after loading, once the content has been
                        // laid out.
                        webView.scrollTo(0, 0);
                    }
                }, 100);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false makes the WebView load every link itself instead of handing it
                // to another app.
                return false;
            }
        });

        String link = getIntent().getStringExtra("url");
        // Without a "url" extra, nothing is loaded and the spinner keeps showing.
        if (link != null) {
            this.webView.loadUrl(link);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // The home button goes through onBackPressed, so it also sets RESULT_OK.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();


    }
}
