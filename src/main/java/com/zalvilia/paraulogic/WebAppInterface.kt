/*
 * Lets the page's JavaScript open Android's share chooser with a plain-text message.
 */
package com.zalvilia.paraulogic

import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface

import androidx.core.content.ContextCompat

class WebAppInterface(private val mContext: Context) {
    @JavascriptInterface
    fun nativeShare(title: String, text: String, url: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TITLE, title)
            // Text and link are joined by one space, so text "Got 5" with url "u" sends "Got 5 u".
            putExtra(Intent.EXTRA_TEXT, "$text $url")
            type = "text/plain"
        }

        // A null title leaves the chooser's default heading.
        val shareIntent = Intent.createChooser(sendIntent, null)
        ContextCompat.startActivity(mContext, shareIntent, null)
    }
}
