/*
 * Robolectric tests that start MainActivity, take the WebView set as its content view, and check
 * the page it loads, which links its WebViewClient keeps or hands on, and what its JavaScript
 * bridge shares.
 */
package com.zalvilia.paraulogic

import android.content.Intent
import android.content.Intent.*
import android.webkit.WebView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val game = "https://www.zalvilia.cat/paraulogic/"

    /**
     * A null intent starts the activity without one; setup runs it through create, start and
     * resume.
     */
    private fun start(intent: Intent? = null) = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    private fun web(activity: MainActivity) = shadowOf(activity).contentView as WebView
    private fun loaded(intent: Intent) = shadowOf(web(start(intent))).lastLoadedUrl

    @Test
    fun opensGameOrSharedLink() {
        assertEquals(game, loaded(Intent(ACTION_MAIN)))
        assertEquals("$game?d=1", loaded(parseUri("$game?d=1", 0)))
    }

    @Test
    fun keepsGamePageAndHandsOnOtherLinks() {
        val activity = start()
        val view = web(activity)
        val client = shadowOf(view).webViewClient
        assertFalse(client.shouldOverrideUrlLoading(view, game))
        assertTrue(client.shouldOverrideUrlLoading(view, "https://a.org/"))
        assertTrue(parseUri("https://a.org/", 0).filterEquals(shadowOf(activity).nextStartedActivity))
        // From here, starting an intent that no activity resolves throws, so the next call passes
        // only if no such exception leaves the client.
        shadowOf(activity.application).checkActivities(true)
        client.shouldOverrideUrlLoading(view, "tg:a")
    }

    @Test
    fun sharesResult() {
        val activity = start()
        (shadowOf(web(activity)).getJavascriptInterface("Android") as WebAppInterface).nativeShare("T", "text", "url")
        // The share arrives wrapped in the started intent's EXTRA_INTENT, where text and url are
        // joined by one space.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(EXTRA_INTENT)!!
        assertEquals(ACTION_SEND, send.action)
        assertEquals("text url", send.getStringExtra(EXTRA_TEXT))
    }
}
