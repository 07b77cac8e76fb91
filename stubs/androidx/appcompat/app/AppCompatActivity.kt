// Stand-in for AppCompat's AppCompatActivity: a plain Activity.
package androidx.appcompat.app

/**
 * Extends plain Activity, unlike AppCompat, whose class builds on FragmentActivity.
 */
open class AppCompatActivity : android.app.Activity()
