/*
 * Tests the language setting end to end: the settings menu, the stored preference, the default
 * taken from the device locale on first start, listener calls, and the indexing of topics in the
 * App Indexing stub, whose entries can be read back. App.settingManager and App.dataSource are
 * app-wide and read directly here. A newly built SettingManager(context) reads the stored value,
 * so it shows what persists.
 */
package ca.eldefen.construction

import androidx.appcompat.widget.SearchView
import androidx.preference.PreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.appindexing.FirebaseAppIndex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun choosingFrenchRelabelsAndReloadsEverythingAndHolds() {
        val main = startApp().get()
        main.tapTopic("Ladders")
        main.selectTab(R.id.main_tab_search)
        main.search("lad")
        // optionsMenu is the menu Robolectric captured when the activity built it; English is
        // checked before any choice is made.
        val menu = shadowOf(main).optionsMenu
        assertTrue(menu.findItem(R.id.settings_language_english_item).isChecked)

        assertTrue(shadowOf(main).clickMenuItem(R.id.settings_language_french_item))
        idle()
        assertTrue(shadowOf(main).optionsMenu.findItem(R.id.settings_language_french_item).isChecked)
        val tabs = main.findViewById<BottomNavigationView>(R.id.main_tab_bar)!!.menu
        assertEquals(listOf("Sujets", "Recherche", "À propos", "Contact"), (0..3).map { tabs.getItem(it).title.toString() })
        assertEquals("Recherche", main.text(R.id.search_header_label))
        // Switching language clears the search, both the query and the results, even though "lad"
        // had been typed.
        assertEquals("", main.findViewById<SearchView>(R.id.search_search_bar)!!.query.toString())
        assertEquals(0, main.searchResults.adapter.count)
        assertEquals("Sujets", main.home.requireView().findViewById<android.widget.TextView>(R.id.topic_list_header_label)!!.text)
        // Row 0 is the letter header, so row 1 is the first French topic.
        assertEquals("Appareils de levage", main.topicRows()[1])
        assertEquals("Échelles", main.text(R.id.topic_header_label))
        assertEquals("$ASSETS/fr/topics/ladders.html", shadowOf(main.topicWebView).lastLoadedUrl)

        // A fresh SettingManager reads the choice back from the stored preferences, which shows
        // that it was saved.
        assertEquals(SettingManager.FRENCH_LANGUAGE, SettingManager(context).language)
    }

    @Test
    fun everyTopicOfTheLoadedLanguageIsIndexed() {
        startApp()
        val index = FirebaseAppIndex.getInstance(context)
        // Entries are told apart by the language folder in their URL.
        fun indexed(language: String) = index.indexables.filter { it.url!!.contains("/app/$language/") }
            .map { listOf(it.name, it.url, it.text) }
        fun expected(language: String) = App.dataSource.allTopics.map {
            listOf(it.name, "http://construction.example/app/$language/${it.url.path!!.substringAfter("/$language/")}", it.summary)
        }
        assertEquals(expected("en"), indexed("en"))
        assertEquals(6, indexed("en").size)
        // Setting the language directly, without the menu, is enough to index the French topics.
        App.settingManager.language = SettingManager.FRENCH_LANGUAGE
        assertEquals(expected("fr"), indexed("fr"))
        assertEquals("Échelles", indexed("fr").single { it[1]!!.endsWith("/fr/topics/ladders.html") }[0])
    }

    @Test
    @Config(qualifiers = "fr")
    fun firstStartFollowsTheDeviceLanguageThenTheStoredChoice() {
        // The device is French and nothing is stored yet, so the first read picks French and
        // writes "fr" under the key language.
        assertEquals(SettingManager.FRENCH_LANGUAGE, App.settingManager.language)
        assertEquals("fr", PreferenceManager.getDefaultSharedPreferences(context).getString("language", null))
        assertEquals("Sujets", getLocalized(R.string.main_topics_tab))
        assertEquals("Appareils de levage", App.dataSource.allTopics.first().name)

        // The listener records a localized string when it is called, which shows that strings
        // already resolve in the new language by then.
        var heard: String? = null
        App.settingManager.addListener(object : SettingManager.Listener {
            override fun onSettingManagerLanguageChanged() {
                heard = getLocalized(R.string.main_topics_tab)
            }
        })
        App.settingManager.language = SettingManager.ENGLISH_LANGUAGE
        assertEquals("Topics", heard)
        assertEquals(SettingManager.ENGLISH_LANGUAGE, SettingManager(context).language)
    }

    @Test
    fun anotherDeviceLanguageStartsInEnglish() {
        // With the stored choice cleared, the language falls back to the device locale, and
        // German, which isn't offered, gives English.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit()
        Locale.setDefault(Locale.GERMAN)
        assertEquals(SettingManager.ENGLISH_LANGUAGE, SettingManager(context).language)
    }
}
