/*
 * Picks one of three ways to load the WebView from the intent extras and hides the spinner when
 * the first page finishes. For notes it offers an edit button that hands the same content to
 * CreateWikiDocument. When that editor reports success, the result is passed back and this screen
 * closes, so the caller sees RESULT_OK only after a save.
 */
package com.norlanix.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norlanix.Activities.Wiki.CreateWikiDocument;
import com.norlanix.Commons.ConstantVars;
import com.raldaria.raldaria.R;

/**
 * Shows a document: the "htmlString" extra as a page when it has one, otherwise the "url" extra,
 * loaded as an address, or as HTML when it is not one (notes come as their text). A note
 * ("isRtfFile") can be edited; the edit returns RESULT_OK so the caller reloads its list.
 */
public class WebViewActivity extends AppCompatActivity {
    /**
     * Request code for the edit screen; onActivityResult only reacts to results that carry it.
     */
    private static final int REQUEST_EDIT_DOCUMENT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        final Intent intent = getIntent();
        final String html = intent.getStringExtra("htmlString");
        final String url = intent.getStringExtra("url");
        String type = intent.getStringExtra("type");
        ((TextView) findViewById(R.id.webViewTitle)).setText(intent.getStringExtra("nameFile"));

        final ProgressBar progress = findViewById(R.id.webViewProgress);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String address) {
                progress.setVisibility(View.GONE);
            }
        });
        // Only an http, https, file or content scheme, in any letter case, counts as an address;
        // any other url text is treated as HTML.
        boolean isAddress = url != null && url.matches("(?i)(https?|file|content)://.*");
        // Order matters: a non-empty htmlString wins; an address loads as a page unless the type,
        // with dots removed, is RTF, so an https url with type ".rtf" or "RTF" falls to the last
        // branch and its text is shown as HTML; a null url shows a blank page.
        if (html != null && !html.isEmpty()) {
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } else if (isAddress && (type == null || !type.replace(".", "").equalsIgnoreCase("RTF"))) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(null, url == null ? "" : url, "text/html", "UTF-8", null);
        }

        Button edit = findViewById(R.id.btnEditDocument);
        if (intent.getBooleanExtra("isRtfFile", false)) {
            edit.setVisibility(View.VISIBLE);
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ConstantVars.itemId was set by the caller to the note being shown.
                    ConstantVars.wikiDocumentEditMode = 1;
                    Intent editIntent = new Intent(WebViewActivity.this, CreateWikiDocument.class);
                    // The editor gets whatever this screen showed: htmlString when it is
                    // non-empty, otherwise the url text, which for notes is the note's content.
                    editIntent.putExtra("htmlString", html != null && !html.isEmpty() ? html : url);
                    editIntent.putExtra("nameFile", intent.getStringExtra("nameFile"));
                    startActivityForResult(editIntent, REQUEST_EDIT_DOCUMENT);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled edit, keeps this screen open on the unchanged
        // content.
        if (requestCode == REQUEST_EDIT_DOCUMENT && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
