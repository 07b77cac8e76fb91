/*
 * Shows the game in one WebView. onCreate picks the start page from a VIEW intent's link or a
 * fixed default, then gives the page's JavaScript a share bridge. Navigation stays in the view
 * only for the game page; other links go to external apps.
 */
package com.zalvilia.paraulogic

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        handleIntent(intent)

        setContentView(R.layout.activity_main)

        val myWebView: WebView = findViewById(R.id.webview)

        // The page's scripts reach WebAppInterface through a global object named Android, as in
        // Android.nativeShare(...).
        myWebView.addJavascriptInterface(WebAppInterface(this), "Android")

        // A VIEW intent with no data falls back to the default page, the same as any other action.
        var url: String =
            if (Intent.ACTION_VIEW == intent.action) {
                val uri: Uri? = intent?.data
                uri?.toString() ?: "https://www.zalvilia.cat/paraulogic/"
            } else {
                "https://www.zalvilia.cat/paraulogic/"
            }

        myWebView.loadUrl(url)
        myWebView.settings.javaScriptEnabled = true
        myWebView.settings.domStorageEnabled = true
        myWebView.webViewClient = (object : WebViewClient() {

            // Keeps the game page inside the WebView; any other link opens externally
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                var overrideThisUrl = false
                var parsedUri = Uri.parse(url)
                // Only an exact host and path match stays inside. getPath ignores the query, so
                // "/paraulogic/?d=1" stays, but "/paraulogic" without the trailing slash leaves.
                if ("www.zalvilia.cat" == parsedUri.getHost() && "/paraulogic/" == parsedUri.getPath()) {
                    overrideThisUrl = false
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // If no app can open the link, the error is swallowed, and returning true
                    // still keeps the WebView from loading it.
                    try { startActivity(intent) } catch (e: ActivityNotFoundException) {}
                    overrideThisUrl = true
                }
                return overrideThisUrl
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.e("TAG", "onNewIntent");
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        val appLinkAction: String? = intent.action
        val appLinkData: Uri? = intent.data
    }
}
