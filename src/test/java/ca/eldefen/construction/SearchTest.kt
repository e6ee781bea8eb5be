/*
 * Tests the Search tab and the SearchRow view behind each result. The first test runs the app in
 * French with unaccented input and checks result order, highlighting, short queries, and that a
 * tapped result opens its topic with the term in the URL. The other tests build a single row with
 * row() and check how a summary is cut to an excerpt around the first match and which parts are
 * highlighted.
 */
package ca.eldefen.construction

import android.net.Uri
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import androidx.appcompat.widget.SearchView
import ca.eldefen.construction.databinding.SearchRowBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @Test
    @Config(qualifiers = "fr")
    fun searchListsNameThenSummaryMatchesAndOpensTheTappedTopic() {
        val main = startApp().get()
        main.selectTab(R.id.main_tab_search)
        main.search("echafaud")
        val list = main.searchResults
        // Each row is built fresh, with no recycled view, and is a SearchRow that holds its
        // binding.
        val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) as SearchRow }
        // Échafaudages matches by name and comes first; the fall-protection topic matches only in
        // its summary.
        assertEquals(listOf("Échafaudages", "Protection contre les chutes"),
            rows.map { it.binding!!.searchRowNameLabel.text.toString() })
        // The highlight keeps the summary's own accents: the query "echafaud" marks "échafaud".
        assertEquals(listOf("échafaud"), highlights(rows[1].binding!!.searchRowSummaryLabel.text as Spanned))

        main.search("e")
        assertEquals(0, list.adapter.count)
        // This search is started but not waited for; the list is still empty after "e" is searched
        // and both searches finish, so the earlier, longer query's results do not replace the
        // later query's.
        main.findViewById<SearchView>(R.id.search_search_bar)!!.setQuery("echafaud", false)
        main.search("e")
        assertEquals(0, list.adapter.count)

        main.search("echafaud")
        list.performItemClick(null, 0, 0)
        idle()
        assertEquals(R.id.main_tab_home, main.findViewById<BottomNavigationView>(R.id.main_tab_bar)!!.selectedItemId)
        assertEquals("Échafaudages", main.text(R.id.topic_header_label))
        // The query is passed on as q, so the topic page receives the search term.
        assertEquals("$ASSETS/fr/topics/scaffolds.html?q=echafaud", shadowOf(main.topicWebView).lastLoadedUrl)
    }

    private fun highlights(text: Spanned) = text.getSpans(0, text.length, BackgroundColorSpan::class.java)
        .map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) }

    /**
     * Inflates one row on its own; its root is a SearchRow, whose binding is set by hand before
     * setTopic fills the labels.
     */
    private fun row(summary: String?, searchString: String?): SearchRowBinding {
        val binding = SearchRowBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        binding.root.binding = binding
        binding.root.setTopic(Topic("t", "Name", Uri.EMPTY).also { it.summary = summary }, searchString)
        return binding
    }

    @Test
    fun excerptStartsShortlyBeforeTheFirstMatchAndHighlightsEachMatch() {
        val summary = "a".repeat(100) + " Fall arrest & <harness>, fall " + "b".repeat(300)
        val text = row(summary, "FALL").searchRowSummaryLabel.text as Spanned
        // "Fall" starts at index 101, so the excerpt starts 20 characters earlier at 81 and runs
        // 240 characters to 321. Text is cut at both ends, so each end gets an ellipsis, and & < >
        // appear as literal characters.
        assertEquals("\u2026" + summary.substring(81, 321) + "\u2026", text.toString())
        // Matching ignores case, so both "Fall" and "fall" are marked.
        assertEquals(listOf("Fall", "fall"), highlights(text))

        val start = row("Falls from ladders", "fall").searchRowSummaryLabel.text as Spanned
        // A match at the very start needs no cut, so there is no leading ellipsis, and this short
        // summary isn't cut at the end either.
        assertEquals("Falls from ladders", start.toString())
        assertEquals(listOf("Fall"), highlights(start))
    }

    @Test
    fun summaryWithoutMatchOrSearchShowsWhole() {
        val noMatch = row("Keep three points of contact.", "ladder").searchRowSummaryLabel.text as Spanned
        assertEquals("Keep three points of contact.", noMatch.toString())
        assertEquals(emptyList<String>(), highlights(noMatch))
        // With no search term, either null or empty, the summary is shown whole and "<b>" stays
        // literal text, not markup.
        assertEquals("Plain <b>", row("Plain <b>", null).searchRowSummaryLabel.text.toString())
        assertEquals("Plain <b>", row("Plain <b>", "").searchRowSummaryLabel.text.toString())
    }

    @Test
    fun normalizedDropsAccentsAndCase() {
        // Lowercases and strips diacritics: É becomes e and Ç becomes c.
        assertEquals("eleve ca", "Élève ÇA".normalized())
    }
}
