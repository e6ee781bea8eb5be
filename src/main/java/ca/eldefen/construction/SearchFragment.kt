/*
 * Runs a live topic search screen. Each query change reaches doSearchBar, which cancels the
 * running search and, for queries of at least two characters, submits a SearchTask to a
 * single-thread executor. The task scans every topic off the main thread and posts its matches
 * back through the main-thread handler into foundTopics, which TopicAdapter reads to build
 * SearchRow views. Tapping a row hides the keyboard and passes the topic and the current query to
 * the SearchListener. A language change resets the header, the query and the results, and
 * onDestroy shuts the executor down.
 */
package ca.eldefen.construction

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import ca.eldefen.construction.databinding.SearchFragmentBinding
import ca.eldefen.construction.databinding.SearchRowBinding
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future

class SearchFragment : Fragment() {

    interface SearchListener {
        fun onSearchResultSelected(topic: Topic, searchString: String)
    }

    /**
     * Runs on the executor thread, but it touches foundTopics and the adapter only through
     * searchHandler posts, so the list changes only on the main thread.
     */
    private inner class SearchTask(private val searchString: String) : Callable<Unit> {
        override fun call() {
            // Empties the visible list before scanning, so a new query never shows the previous
            // query's matches while it runs.
            searchHandler.post {
                foundTopics.clear()
                topicAdapter?.notifyDataSetChanged()
            }

            val string = searchString.normalized()
            val nameResults = mutableListOf<Topic>()
            val summaryResults = mutableListOf<Topic>()
            for (topic in App.dataSource.allTopics) {
                // cancel(true) in doSearchBar or shutdownNow in onDestroy sets this flag, which
                // ends the scan early.
                if (Thread.currentThread().isInterrupted) {
                    break
                }
                val name = topic.name
                val summary = topic.summary
                // The name check comes first, so a topic matching in both its name and its summary
                // is listed once, among the name matches.
                when {
                    name.normalized().contains(string) -> nameResults.add(topic)
                    summary != null && summary.normalized().contains(string) -> summaryResults.add(topic)
                    else -> {}
                }
            }

            searchHandler.post {
                // A query that was shortened below the minimum since then shows no results.
                if (searchTask == null) return@post
                // Name matches are placed before summary matches, and each group keeps the order
                // of allTopics.
                foundTopics.addAll(nameResults + summaryResults)
                topicAdapter?.notifyDataSetChanged()
                App.analytics.logSearchEvent(searchString)
            }
        }
    }

    private inner class TopicAdapter(activity: Activity) : BaseAdapter() {

        private val inflater = activity.layoutInflater

        override fun getCount(): Int = foundTopics.size
        override fun getItem(position: Int): Topic = foundTopics[position]
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled SearchRow is reused as is, while a fresh row gets its binding attached so
            // that setTopic can reach its labels.
            val row = convertView as? SearchRow ?: SearchRowBinding.inflate(inflater, parent, false).let { rowBinding ->
                rowBinding.root.also {
                    it.binding = rowBinding
                }
            }
            val topic = getItem(position)
            // The live query is passed so the row can pick an excerpt and highlight matches of the
            // current text.
            row.setTopic(topic, binding.searchSearchBar.query.toString())
            return row
        }

    }

    private lateinit var binding: SearchFragmentBinding
    private val foundTopics = mutableListOf<Topic>()
    private var topicAdapter: TopicAdapter? = null

    /**
     * With one thread, searches run one at a time in the order they are submitted.
     */
    private val searchExecutor = Executors.newSingleThreadScheduledExecutor()
    private var searchTask: Future<Unit>? = null
    /**
     * Bound to the main looper, so posted blocks run on the UI thread, where the adapter and
     * foundTopics are used.
     */
    private val searchHandler = Handler(Looper.getMainLooper())

    private var selectionListener: SearchListener? = null

    companion object {
        private const val MIN_SEARCH_STRING_LENGTH = 2
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = SearchFragmentBinding.inflate(inflater, container, false)

        binding.searchSearchBar.apply {
            // Styles the SearchView's inner text field when it can be found, and skips the styling
            // otherwise.
            findViewById<EditText>(androidx.appcompat.R.id.search_src_text)?.apply {
                setBackgroundResource(R.drawable.search_field_background)
                setPrivateImeOptions("nm")
            }
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    doSearchBar(newText)
                    return true
                }
                // Returning false leaves submit handling to the SearchView's default, since
                // results already follow each keystroke.
                override fun onQueryTextSubmit(query: String): Boolean = false
            })
        }

        topicAdapter = TopicAdapter(requireActivity())
        binding.searchListView.apply {
            adapter = topicAdapter
            setOnItemClickListener { _, _, position, _ ->
                dismissKeyboard()
                topicAdapter?.getItem(position)?.let { topic ->
                    selectionListener?.onSearchResultSelected(topic, binding.searchSearchBar.query.toString())
                }
            }
            setOnScrollListener(object : AbsListView.OnScrollListener {
                override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                    // Only a finger-driven scroll hides the keyboard, and flings do not.
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                        // On touch, also dismiss the keyboard.
                        dismissKeyboard()
                    }
                }
                override fun onScroll(
                    view: AbsListView,
                    firstVisibleItem: Int,
                    visibleItemCount: Int,
                    totalItemCount: Int
                ) {}
            })
        }

        // Runs once right away and again after every language change, replacing the header text
        // and emptying both the query and the list.
        viewLifecycleOwner.reflectLanguageSetting { _ ->
            binding.searchHeaderLabel.text = getLocalized(R.string.search_header_label)
            binding.searchSearchBar.setQuery(null, false)
            foundTopics.clear()
            topicAdapter?.notifyDataSetChanged()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        App.analytics.setCurrentScreen(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Interrupts a running search so its loop stops at the next topic.
        searchExecutor.shutdownNow()
    }

    fun setSearchListener(selectionListener: SearchListener?) {
        this.selectionListener = selectionListener
    }

    private fun dismissKeyboard() {
        // The cast yields null when the fragment has no activity, and then nothing is hidden.
        val imm = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding.searchSearchBar.windowToken, 0)
    }

    private fun doSearchBar(rawSearchString: String) {
        // Interrupts any running scan before the next query is handled.
        searchTask?.cancel(true)
        if (rawSearchString.length < MIN_SEARCH_STRING_LENGTH) {
            // With no task, the results of the cancelled one are not shown.
            searchTask = null
            foundTopics.clear()
            topicAdapter?.notifyDataSetChanged()
            return
        }
        // For example, typing "b" only clears the list, while "be" submits a new search.
        searchTask = searchExecutor.submit(SearchTask(rawSearchString))
    }

}
