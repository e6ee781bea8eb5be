package ca.eldefen.construction

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ListView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

// Drives the app as a user does, for the tests.

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Starts the app from its launcher intent, as a user does, and returns the launch screen. */
fun launch(): LaunchActivity {
    val context = RuntimeEnvironment.getApplication()
    val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    return Robolectric.buildActivity(LaunchActivity::class.java, launcher).setup().get()
}

/** Starts the app from its launcher intent and returns the main screen that the launch screen starts. */
fun startApp(): ActivityController<MainActivity> {
    val launch = launch()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    return startMain(shadowOf(launch).nextStartedActivity)
}

fun startMain(intent: Intent): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().also { idle() }

val MainActivity.home get() = supportFragmentManager.findFragmentByTag("f0") as HomeFragment

val MainActivity.topicList: ListView get() = home.requireView().findViewById(R.id.topic_list_topic_list)!!

val MainActivity.topicFragment
    get() = home.childFragmentManager.fragments.filterIsInstance<TopicFragment>().single()

val MainActivity.topicWebView: WebView get() = topicFragment.requireView().findViewById(R.id.topic_web_view)!!

fun MainActivity.text(id: Int): String = findViewById<android.widget.TextView>(id)!!.text.toString()

fun MainActivity.selectTab(id: Int) {
    findViewById<BottomNavigationView>(R.id.main_tab_bar)!!.selectedItemId = id
    idle()
}

/** The rows of the topic list: a letter for a header, a topic's name for a topic. */
fun MainActivity.topicRows() = (0 until topicList.adapter.count).map {
    when (val item = topicList.adapter.getItem(it)) {
        is Topic -> item.name
        else -> item.toString()
    }
}

fun MainActivity.tapTopic(name: String) {
    val position = topicRows().indexOf(name)
    shadowOf(topicList).performItemClick(position)
    idle()
}

val MainActivity.searchFragment get() = supportFragmentManager.findFragmentByTag("f1") as SearchFragment

val MainActivity.searchResults: android.widget.ListView get() = findViewById(R.id.search_list_view)!!

/** Types text in the Search tab, waits for the searches that it and earlier text started, then shows their results. */
fun MainActivity.search(text: String) {
    findViewById<androidx.appcompat.widget.SearchView>(R.id.search_search_bar)!!.setQuery(text, false)
    val executor = SearchFragment::class.java.getDeclaredField("searchExecutor").apply { isAccessible = true }
    (executor.get(searchFragment) as java.util.concurrent.ExecutorService).submit {}.get()
    idle()
}

/** Finishes the page that the WebView was last asked to load, as a WebView does. */
fun WebView.finishLoad(url: String = shadowOf(this).lastLoadedUrl) {
    shadowOf(this).pushEntryToHistory(url)
    shadowOf(this).webViewClient.onPageFinished(this, url)
    idle()
}

/** Hands a tapped link to the WebView's client; true when the app takes it out of the WebView. */
fun WebView.tapLink(url: String): Boolean = shadowOf(this).webViewClient.shouldOverrideUrlLoading(this,
    object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    })

const val ASSETS = "file:///android_asset/data"
