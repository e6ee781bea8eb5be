/*
 * Tests the topic list and the topic page on the Topics tab. The list is checked for French sort
 * order and letter headers through its SectionIndexer. The page is checked for pager navigation
 * and Back, section buttons that load a section and follow the anchor shown, topic links versus
 * web links, the back and share menu items, and the side-by-side layout on a large screen.
 * Robolectric's WebView loads nothing by itself, so each test finishes page loads by hand with
 * finishLoad.
 */
package ca.eldefen.construction

import android.content.Intent
import android.widget.RadioGroup
import android.widget.SectionIndexer
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class TopicTest {
    @Test
    @Config(qualifiers = "fr")
    fun listGroupsTopicsUnderLettersInCollationOrder() {
        val main = startApp().get()
        // Sorting follows French collation, so Échafaudages and Échelles sort under E beside
        // Espaces clos, and each letter header comes before its topics.
        assertEquals(listOf("A", "Appareils de levage", "D", "Dangers électriques",
            "E", "Échafaudages", "Échelles", "Espaces clos", "P", "Protection contre les chutes"),
            main.topicRows())
        val adapter = main.topicList.adapter
        // Header rows can't be tapped; topic rows can.
        assertFalse(adapter.isEnabled(0))
        assertTrue(adapter.isEnabled(1))
        val index = adapter as SectionIndexer
        assertEquals(listOf("A", "D", "E", "P"), index.sections.toList())
        // Rows are 0 A, 4 E, 7 Espaces clos and 8 P, so section 2 (E) starts at row 4, row 7 lies
        // in section 2, and row 8 starts section 3.
        assertEquals(4, index.getPositionForSection(2))
        assertEquals(2, index.getSectionForPosition(7))
        assertEquals(3, index.getSectionForPosition(8))
    }

    @Test
    fun tappingATopicShowsItsPageAndBackReturnsToTheList() {
        val main = startApp().get()
        main.tapTopic("Ladders")
        // On a phone the home tab holds the list and the topic in a pager: page 0 is the list and
        // page 1 the topic.
        val pager = main.home.requireView().findViewById<ViewPager2>(R.id.home_pager)!!
        assertEquals(1, pager.currentItem)
        assertEquals("Ladders", main.text(R.id.topic_header_label))
        assertEquals("$ASSETS/en/topics/ladders.html", shadowOf(main.topicWebView).lastLoadedUrl)

        // Back on the topic page returns the pager to the list instead of leaving the activity.
        main.onBackPressed()
        idle()
        assertEquals(0, pager.currentItem)
        assertTrue(main.home.isShowingTopics())
    }

    @Test
    fun sectionButtonsLoadTheirSectionAndFollowThePage() {
        val main = startApp().get()
        main.tapTopic("Ladders")
        val web = main.topicWebView
        val buttons = main.findViewById<RadioGroup>(R.id.topic_section_buttons)!!
        // The first finished load, which has no anchor, checks the summary button.
        web.finishLoad()
        assertEquals(R.id.topic_summary_section_button, buttons.checkedRadioButtonId)

        main.findViewById<android.view.View>(R.id.topic_legislation_section_button)!!.performClick()
        // A section button loads its section as an anchor on the same page.
        assertEquals("$ASSETS/en/topics/ladders.html#legislation", shadowOf(web).lastLoadedUrl)
        main.findViewById<android.view.View>(R.id.topic_resources_section_button)!!.performClick()
        assertEquals("$ASSETS/en/topics/ladders.html#resources", shadowOf(web).lastLoadedUrl)

        // LEG_1 is not a section name, yet it maps to the legislation button; the cases cover each
        // section name and that inner anchor.
        val expected = mapOf("#LEG_1" to R.id.topic_legislation_section_button,
            "#legislation" to R.id.topic_legislation_section_button,
            "#resources" to R.id.topic_resources_section_button,
            "#summary" to R.id.topic_summary_section_button)
        for ((fragment, button) in expected) {
            web.finishLoad("$ASSETS/en/topics/ladders.html$fragment")
            // The anchor string is the assertion's message, so a failure names the case that
            // broke.
            assertEquals(fragment, button, buttons.checkedRadioButtonId)
        }
        // A page that isn't a topic leaves both the checked button and the header as they were.
        web.finishLoad("$ASSETS/en/about.html")
        assertEquals(R.id.topic_resources_section_button, buttons.checkedRadioButtonId)
        assertEquals("Ladders", main.text(R.id.topic_header_label))
    }

    @Test
    fun topicLinksLoadInPlaceAndWebLinksOpenOutside() {
        val main = startApp().get()
        main.tapTopic("Ladders")
        val web = main.topicWebView
        web.finishLoad()

        // false leaves the WebView to load the topic link itself; finishing that load switches the
        // header to the new topic.
        assertFalse(web.tapLink("$ASSETS/en/topics/scaffolds.html"))
        web.finishLoad("$ASSETS/en/topics/scaffolds.html")
        assertEquals("Scaffolds", main.text(R.id.topic_header_label))

        val link = "https://www.example.org/construction/scaffolds"
        assertTrue(web.tapLink(link))
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(link, opened.dataString)
    }

    @Test
    fun backNeedsPageHistoryAndShareSendsTheSummary() {
        val main = startApp().get()
        main.tapTopic("Ladders")
        val web = main.topicWebView
        web.finishLoad()
        val menu = shadowOf(main).optionsMenu
        // With only one page in its history, the back item is disabled.
        assertFalse(menu.findItem(R.id.topic_back_button).isEnabled)

        web.finishLoad("$ASSETS/en/topics/scaffolds.html")
        assertTrue(menu.findItem(R.id.topic_back_button).isEnabled)
        // The back item asks the WebView to go back once instead of leaving the topic.
        assertTrue(shadowOf(main).clickMenuItem(R.id.topic_back_button))
        assertEquals(1, shadowOf(web).goBackInvocations)

        // Share opens a chooser around a text intent carrying the summary of the topic last
        // finished loading, here scaffolds.
        assertTrue(shadowOf(main).clickMenuItem(R.id.topic_share_button))
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(App.dataSource.getTopicWithIdentifier("scaffolds")!!.summary,
            share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    @Config(qualifiers = "large")
    fun tabletShowsListAndTopicSideBySide() {
        // With the large qualifier, the list and the topic share the screen, and the topic sits in
        // home_topic_fragment, found by id instead of through a pager.
        val controller = startApp()
        val main = controller.get()
        val list = main.topicList
        main.tapTopic("Ladders")
        val topic = main.home.childFragmentManager.findFragmentById(R.id.home_topic_fragment) as TopicFragment
        val web = topic.requireView().findViewById<android.webkit.WebView>(R.id.topic_web_view)!!
        assertEquals("$ASSETS/en/topics/ladders.html", shadowOf(web).lastLoadedUrl)
        assertEquals("Ladders", main.text(R.id.topic_header_label))
        web.finishLoad()

        main.tapTopic("Scaffolds")
        web.finishLoad()
        // Choosing another topic in the same WebView clears its history, so Back can't return to
        // the previous topic.
        assertTrue(shadowOf(web).wasClearHistoryCalled())
        // After a pause and resume, the list still marks Scaffolds as the checked row.
        controller.pause().resume()
        assertEquals(main.topicRows().indexOf("Scaffolds"), list.checkedItemPosition)
    }
}
