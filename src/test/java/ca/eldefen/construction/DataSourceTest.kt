/*
 * Loads DataSource straight from the app's bundled assets for a chosen locale. It checks how
 * topics are built, how URLs map back to topics and what loading again does. Each test makes its
 * own DataSource, so no topic state is shared between tests.
 */
package ca.eldefen.construction

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DataSourceTest {
    /**
     * load() fills an existing DataSource in place, so the helper returns that same object once it
     * is loaded.
     */
    private fun load(language: Locale) = DataSource().also { it.load(RuntimeEnvironment.getApplication(), language) }

    @Test
    fun topicsTakeTheirIdentifierFromTheHrefAndTheirSummaryFromTheLookup() {
        val data = load(Locale.ENGLISH)
        val ladders = data.getTopicWithIdentifier("ladders")!!
        assertEquals("Ladders", ladders.name)
        assertEquals(Uri.parse("$ASSETS/en/topics/ladders.html"), ladders.url)
        assertTrue(ladders.summary!!.startsWith("Set the ladder on firm footing"))
        assertEquals(6, data.allTopics.size)
    }

    @Test
    fun urlsMatchTheTopicWhosePathTheyEndWith() {
        val data = load(Locale.ENGLISH)
        // Query and anchor are ignored and the host need not be the asset folder: even a /fr/ web
        // address finds the topic named Ladders, because the English data is loaded.
        assertEquals("ladders", data.getTopicForURL(Uri.parse("$ASSETS/en/topics/ladders.html?q=x#LEG_1"))?.identifier)
        assertEquals("Ladders", data.getTopicForURL(Uri.parse("http://construction.example/app/fr/topics/ladders.html"))?.name)
        assertNull(data.getTopicForURL(Uri.parse("$ASSETS/en/topics/nothing.html")))
        assertNull(data.getTopicForURL(Uri.parse("about:blank")))
    }

    @Test
    fun reloadReplacesTheTopicsAndAMissingLanguageLeavesNone() {
        val data = load(Locale.ENGLISH)
        data.load(RuntimeEnvironment.getApplication(), Locale.FRENCH)
        assertEquals(6, data.allTopics.size)
        assertEquals("Échelles", data.getTopicWithIdentifier("ladders")!!.name)
        assertEquals("$ASSETS/fr/contact.html", data.contactURL.toString())

        // German has no topics in the assets, so the list comes back empty instead of keeping the
        // French ones, yet the about URL still points under de/.
        data.load(RuntimeEnvironment.getApplication(), Locale.GERMAN)
        assertEquals(emptyList<Topic>(), data.allTopics)
        assertEquals("$ASSETS/de/about.html", data.aboutURL.toString())
    }
}
