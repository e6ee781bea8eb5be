/*
 * Checks that a VIEW intent for a web address under /app/ resolves to MainActivity and opens the
 * named topic, both as the starting intent and as a new intent while the app runs. The pager
 * checks trace the selected tab: a known topic brings it back to page 0, an unknown one leaves it
 * where it was, and that page survives recreation.
 */
package ca.eldefen.construction

import android.content.Intent
import android.net.Uri
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("http://construction.example/app/$path"))

    @Test
    fun viewIntentOpensTheTopicAtStartAndWhileRunning() {
        val intent = link("en/topics/scaffolds.html")
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!
        assertEquals(MainActivity::class.java.name, target.activityInfo.name)

        val controller = startMain(intent)
        val main = controller.get()
        assertEquals("Scaffolds", main.text(R.id.topic_header_label))
        assertEquals("$ASSETS/en/topics/scaffolds.html", shadowOf(main.topicWebView).lastLoadedUrl)

        main.selectTab(R.id.main_tab_about)
        controller.newIntent(link("en/topics/ladders.html"))
        idle()
        assertEquals("Ladders", main.text(R.id.topic_header_label))
        assertEquals(0, main.findViewById<ViewPager2>(R.id.main_pager)!!.currentItem)

        main.selectTab(R.id.main_tab_search)
        // nothing.html matches no topic, so the pager stays on page 1, where the search tab left
        // it.
        controller.newIntent(link("en/topics/nothing.html"))
        idle()
        assertEquals(1, main.findViewById<ViewPager2>(R.id.main_pager)!!.currentItem)

        // recreate() builds a new activity, so the pager is read through controller.get() and not
        // through the old main.
        controller.recreate()
        idle()
        assertEquals(1, controller.get().findViewById<ViewPager2>(R.id.main_pager)!!.currentItem)
    }
}
