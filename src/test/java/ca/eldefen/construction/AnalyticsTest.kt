/*
 * Checks what the app reports to Firebase Analytics as a user moves through it: screen views,
 * topic page views and searches. Each test drives the app with the helpers in AppDriver.kt and
 * then reads the static event list that ShadowFirebaseAnalytics fills. The @Before method empties
 * that list so each test starts from nothing. Tests also clear it partway through, so that later
 * assertions see only what the next steps log.
 */
package ca.eldefen.construction

import com.google.firebase.analytics.FirebaseAnalytics.Event
import com.google.firebase.analytics.FirebaseAnalytics.Param
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class])
class AnalyticsTest {
    private val events get() = ShadowFirebaseAnalytics.events

    @Before
    fun clear() = events.clear()

    /**
     * Screen names in the order their SCREEN_VIEW events were logged; an event without a name
     * gives null in the list.
     */
    private fun screens() = events.filter { it.first == Event.SCREEN_VIEW }.map { it.second.getString(Param.SCREEN_NAME) }

    /**
     * Each VIEW_ITEM event as [item id, category, search term]; the term is null when the page was
     * not reached from a search.
     */
    private fun items() = events.filter { it.first == Event.VIEW_ITEM }.map {
        listOf(it.second.getString(Param.ITEM_ID), it.second.getString(Param.ITEM_CATEGORY), it.second.getString(Param.SEARCH_TERM))
    }

    @Test
    fun screenViewsNameTheFragmentShown() {
        val main = startApp().get()
        assertEquals("TopicListFragment", screens().last())
        main.tapTopic("Ladders")
        main.selectTab(R.id.main_tab_search)
        assertEquals("SearchFragment", screens().last())
        // Clearing here leaves only what the return to the home tab logs, so the assertion can
        // expect exactly those two screens in order.
        events.clear()
        main.selectTab(R.id.main_tab_home)
        assertEquals(listOf("TopicFragment", "TopicListFragment"), screens())
    }

    @Test
    fun finishedTopicPagesAndSearchesAreLogged() {
        val main = startApp().get()
        main.tapTopic("Ladders")
        val web = main.topicWebView
        web.finishLoad()
        // The LEG_1 anchor stays in the item id and is reported as the legislation category, while
        // #resources is dropped from the id and only sets the category.
        web.finishLoad("$ASSETS/en/topics/ladders.html#LEG_1")
        web.finishLoad("$ASSETS/en/topics/ladders.html#resources")
        assertEquals(listOf(listOf("en/topics/ladders.html", "summary", null),
            listOf("en/topics/ladders.html#LEG_1", "legislation", null),
            listOf("en/topics/ladders.html", "resources", null)), items())

        main.selectTab(R.id.main_tab_search)
        main.search("ladd")
        val searches = events.filter { it.first == Event.VIEW_SEARCH_RESULTS }
        assertEquals("ladd", searches.single().second.getString(Param.SEARCH_TERM))

        events.clear()
        // The list was cleared first, so only the tap on the first result counts; the page it
        // opens carries the term "ladd" in its event.
        main.searchResults.performItemClick(null, 0, 0)
        idle()
        main.topicWebView.finishLoad()
        assertEquals(listOf(listOf("en/topics/ladders.html", "summary", "ladd")), items())
    }
}
