/*
 * Shows every topic from App.dataSource in a ListView, grouped under headers for each topic name's
 * uppercase, accent-stripped first letter. TopicListModel turns the topics into one flat list
 * where each Char header is followed by its Topic entries. TopicAdapter reads that list to choose
 * a header or topic row view and to answer section-index queries. Tapping a topic passes it to the
 * listener set through setNavigationListener. The model must be loaded before the list is shown,
 * and it is reloaded whenever the language callback runs.
 */
package ca.eldefen.construction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.SectionIndexer
import androidx.fragment.app.Fragment
import ca.eldefen.construction.databinding.TopicListFragmentBinding
import ca.eldefen.construction.databinding.TopicListHeaderBinding
import ca.eldefen.construction.databinding.TopicListRowBinding
import java.text.Collator
import java.text.Normalizer
import java.util.Collections

class TopicListFragment : Fragment() {
    private lateinit var binding: TopicListFragmentBinding
    /**
     * Built once per fragment instance; load rebuilds its collections in place, so the adapter,
     * which reads it directly, sees the new rows.
     */
    private val viewModel = TopicListModel()
    private var topicAdapter: TopicAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TopicListFragmentBinding.inflate(inflater, container, false)

        topicAdapter = TopicAdapter()
        binding.topicListTopicList.adapter = topicAdapter
        binding.topicListTopicList.setOnItemClickListener { _, _, position, _ ->
            val model = topicAdapter?.getItem(position) as? Topic
            model?.let {
                // Clicks made before a listener is set are ignored.
                navigationListener?.onTopicSelected(it)
            }
        }

        viewLifecycleOwner.reflectLanguageSetting { languageChanged ->
            binding.topicListHeaderLabel.setText(getLocalized(R.string.topics_list_title))

            // Reload the topics for the current language.
            viewModel.load()

            // If the language setting actually changed, refresh for it.
            if (languageChanged) {
                // load has already replaced the rows, and the ListView only picks up the new count
                // and contents after this notification.
                topicAdapter?.notifyDataSetChanged()
            }
        }

        // Populate the initial list.
        viewModel.load()

        // The list is filled before the view is returned, so the first layout pass already has
        // rows.
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Make sure nothing is selected.
        context?.let {
            // The checked row is cleared only on phones; in other cases it stays checked.
            if (isAdded && it.isDevicePhone()) {
                val listView = binding.topicListTopicList
                val position = listView.getCheckedItemPosition();
                // getCheckedItemPosition gives INVALID_POSITION when nothing is checked.
                if (position != AdapterView.INVALID_POSITION) {
                  listView.setItemChecked(position, false);
                }
            }
        }

        App.analytics.setCurrentScreen(this)
    }

    interface NavigationListener {
        fun onTopicSelected(model: Topic)
    }
    private var navigationListener: NavigationListener? = null

    fun setNavigationListener(navigationListener: NavigationListener?) {
        this.navigationListener = navigationListener
    }

    private inner class TopicAdapter: BaseAdapter(), SectionIndexer {

        /**
         * requireActivity throws if the fragment is detached; the adapter is only built in
         * onCreateView, while attached.
         */
        private val inflater: LayoutInflater = requireActivity().layoutInflater

        override fun getCount(): Int {
            return viewModel.itemCount
        }

        override fun getItem(position: Int): Any {
            return viewModel.getItem(position)
        }

        override fun getItemId(position: Int): Long {
            // IDs are positions, so the same ID can mean a different row after a reload.
            return position.toLong()
        }

        override fun getViewTypeCount(): Int {
            // Two types, HEADER with ordinal 0 and TOPIC with ordinal 1, match the values returned
            // by getItemViewType.
            return TopicListModel.RowType.values().count()
        }

        override fun getItemViewType(position: Int): Int {
            return viewModel.getItemType(position)
        }

        override fun isEnabled(position: Int): Boolean {
            // Headers are not clickable, so click events only come from topic rows.
            return viewModel.getItemRowType(position) == TopicListModel.RowType.TOPIC
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            return when (viewModel.getItemRowType(position)) {
                TopicListModel.RowType.HEADER -> {
                    // Reuse the recycled view when it has the right type.
                    val view = convertView as? TopicListHeader ?: run {
                        val binding = TopicListHeaderBinding.inflate(inflater, parent, false)
                        val view = binding.root
                        // A freshly inflated view has a null binding until this assignment, and
                        // setLetter does nothing without it.
                        view.binding = binding
                        view
                    }
                    // HEADER rows are exactly the items that are not a Topic, and load adds only
                    // Char keys there, so this cast holds.
                    view.setLetter(getItem(position) as Char)
                    view
                }
                TopicListModel.RowType.TOPIC -> {
                    // Reuse the recycled view when it has the right type.
                    val view = convertView as? TopicListRow ?: run {
                        val binding = TopicListRowBinding.inflate(inflater, parent, false)
                        val view = binding.root
                        view.binding = binding
                        view
                    }
                    view.setTopic(getItem(position) as Topic)
                    view
                }
            }
        }

        override fun getSections(): Array<String> {
            // One string per letter, in the same order as the headers in the list.
            return viewModel.sections.toTypedArray()
        }

        override fun getPositionForSection(sectionIndex: Int): Int {
            return viewModel.getSectionPosition(sectionIndex)
        }

        override fun getSectionForPosition(row: Int): Int {
            return viewModel.getSectionForRow(row)
        }
    }

    private class TopicListModel {
        // The topics organized by their section.
        private val topicsByLetter = LinkedHashMap<Char, MutableList<Topic>>()
        // The stored objects describing the rows, mixing a letter header and then Topics.
        private val items = ArrayList<Any>()

        enum class RowType {
            HEADER,
            TOPIC
        }

        fun load() {
            topicsByLetter.clear()
            items.clear()

            // Organize the topics by letter.
            val topics = App.dataSource.allTopics
            for (topic in topics) {
                // Skipping empty names keeps decomposed[0] below from failing.
                if (topic.name.isEmpty()) {
                    continue;
                }
                // Group by the first letter without its accents.
                val decomposed = Normalizer.normalize(topic.name, Normalizer.Form.NFD);
                val letter = Character.toUpperCase(decomposed[0])

                val letterTopics = topicsByLetter.getOrPut(letter) { mutableListOf() }
                letterTopics.add(topic)
            }

            // Sort each batch.
            for (value in topicsByLetter.values) {
                // Sort by the collation of the current language.
                val collation = Collator.getInstance(App.settingManager.language);

                // The Collator orders names by the rules of the current language, not by code
                // point.
                Collections.sort(value) { a, b ->
                    collation.compare(a.name, b.name)
                }
            }

            // Assemble the final list to be navigated by the listview.
            for (letter in topicsByLetter.keys) {
                // Each header letter comes directly before its own topics, which is the layout the
                // section methods count on.
                items.add(letter)
                topicsByLetter[letter]?.let {
                    items.addAll(it)
                }
            }
        }

        val itemCount: Int get() = items.size
        fun getItem(row: Int): Any {
            return items[row]
        }
        fun getItemType(row: Int) = getItemRowType(row).ordinal
        /**
         * Any item that is not a Topic counts as a header.
         */
        fun getItemRowType(row: Int) = if (items[row] is Topic) RowType.TOPIC else RowType.HEADER

        val sections: List<String> get() = topicsByLetter.keys.map {  it.toString() }
        /**
         * Each section takes its size plus one row for its header. With sizes [2, 1], section 0
         * starts at row 0 and section 1 at row 3. An index past the last section returns the total
         * item count.
         */
        fun getSectionPosition(sectionIndex: Int): Int {
            var currentSection = 0
            var currentRow = 0
            for (value in topicsByLetter.values) {
                if (currentSection == sectionIndex) {
                    break
                }
                currentSection++
                currentRow += value.size + 1
            }
            return currentRow
        }
        /**
         * A section covers its header row through header plus size. With sizes [2, 1], rows 0–2
         * map to 0 and rows 3–4 map to 1. A row past the end returns the number of sections.
         */
        fun getSectionForRow(targetRow: Int): Int {
            var currentSection = 0
            var currentRow = 0
            for (value in topicsByLetter.values) {
                if (currentRow <= targetRow && targetRow <= currentRow + value.size) {
                    break;
                }
                currentSection++
                currentRow += value.size + 1
            }
            return currentSection
        }
    }
}
