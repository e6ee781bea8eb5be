/*
 * Checks the launch screen: its titles in both languages, its logos, that topic data is ready
 * while it shows, and its timed switch to MainActivity. The switch is driven by advancing the main
 * looper two seconds. The second test shows that stopping the screen cancels the switch and that
 * returning to it schedules the switch again, which then fires once.
 */
package ca.eldefen.construction

import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun launchScreenLeadsToMainActivity() {
        val launch = launch()
        fun text(id: Int) = launch.findViewById<TextView>(id)!!.text.toString()
        assertEquals("Construction Safety Guide", text(R.id.launch_title_english))
        assertEquals("Guide de sécurité en construction", text(R.id.launch_title_french))
        assertEquals("Designed by occupational health and safety partners", text(R.id.launch_designed_by_label))
        for (icon in listOf(R.id.launch_app_icon, R.id.launch_ihsa_icon, R.id.launch_ccohs_icon)) {
            assertTrue(launch.findViewById<ImageView>(icon)!!.drawable != null)
        }
        // Topics are already loaded once the launch screen is set up, before the switch to the
        // main screen.
        assertEquals(6, App.dataSource.allTopics.size)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // After the delay the launch screen finishes itself, so Back from the main screen does not
        // return to it.
        assertTrue(launch.isFinishing)
        val next = shadowOf(launch).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val main = startMain(next).get()
        val tabs = main.findViewById<BottomNavigationView>(R.id.main_tab_bar)!!.menu
        assertEquals(listOf("Topics", "Search", "About", "Contact"), (0..3).map { tabs.getItem(it).title.toString() })
    }

    @Test
    fun leavingTheLaunchScreenCancelsTheSwitchUntilItReturns() {
        // Built without the launcher intent and stopped at once, so the switch would fire during
        // the two seconds if stopping did not cancel it.
        val controller = Robolectric.buildActivity(LaunchActivity::class.java).setup().pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(shadowOf(controller.get()).nextStartedActivity)

        controller.restart().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(MainActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component?.className)
        // nextStartedActivity removes the intent it returns, so null here shows that the main
        // screen was started only once after the return.
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }
}
