package ca.eldefen.construction

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import ca.eldefen.construction.databinding.HomeFragmentBinding

/**
 * Depending on the device this is running on, displays the full topic list, topic content, or both.
 */
class HomeFragment : Fragment() {
    private lateinit var binding: HomeFragmentBinding

    private var phoneLayout = true

    private var pageAdapter: PageAdapter? = null

    // Tablet fields
    private var topicFragment: TopicFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a context, this falls back to the phone layout.
        phoneLayout = context?.isDevicePhone() ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate this data binding layout
        binding = HomeFragmentBinding.inflate(inflater, container, false)

        if (phoneLayout) {
            // Disable swipe scrolling for Phone layout
            binding.homePager?.isUserInputEnabled = false

            // Keep at most one page offscreen
            binding.homePager?.offscreenPageLimit = 1

            binding.homePager?.also { homePager ->
                PageAdapter(this, NavigationListener()).also {
                    this.pageAdapter = it
                    homePager.adapter = it
                }
            }
            binding.homePager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        // If the topic page is hidden after sliding off screen, remove it from the pager
                        if (binding.homePager?.currentItem == PageAdapter.TOPICS_PAGE) {
                            pageAdapter?.removeTopicPage()
                        }
                    }
                }
            })
        } else {
            // Tablet layout: show fragments side-by-side
            (childFragmentManager.findFragmentById(R.id.home_topic_list_fragment) as? TopicListFragment)?.setNavigationListener(NavigationListener())
            // On tablets both fragments come from the layout, so they are looked up by ID rather
            // than created.
            topicFragment =
                childFragmentManager.findFragmentById(R.id.home_topic_fragment) as? TopicFragment
        }

        return binding.root
    }

    // Restore the nav listener (which is non-stateful)
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // The listener is not saved in instance state, so fragments restored by the system need it
        // attached again.
        childFragmentManager.fragments.forEach { if (it is TopicListFragment) it.setNavigationListener(NavigationListener()) }
    }

    override fun onResume() {
        super.onResume()

        // On tablets there is no pager, so no screen is reported here.
        val currentPage = binding.homePager?.currentItem
        currentPage?.also {
            pageAdapter?.getFragment(it)?.also { fragment ->
                App.analytics.setCurrentScreen(fragment)
            }
        }
    }

    fun isShowingTopics(): Boolean {
        // The tablet layout always shows the topic list.
        return (!phoneLayout) || binding.homePager?.currentItem == PageAdapter.TOPICS_PAGE
    }

    fun showTopics(animated: Boolean) {
        if (!phoneLayout) {
            return
        }
        binding.homePager?.setCurrentItem(PageAdapter.TOPICS_PAGE, animated)
        if (!animated) {
            // Without animation the page is removed at once rather than waiting for the idle
            // scroll callback.
            pageAdapter?.removeTopicPage()
        }
    }

    fun selectTopic(topic: Topic, searchString: String?) {
        // Posting to the main looper delays the selection until the current work on that thread
        // finishes.
        Handler(Looper.getMainLooper()).post {
            if (phoneLayout) {
                pageAdapter?.addTopicPage(topic, searchString)
                binding.homePager?.setCurrentItem(PageAdapter.TOPIC_PAGE)
            } else {
                topicFragment?.setTopic(topic, searchString)
            }
        }
    }

    /** Provides a way for the topic list to inform the application of user navigation changes. */
    private inner class NavigationListener : TopicListFragment.NavigationListener {
        override fun onTopicSelected(topic: Topic) {
            selectTopic(topic, null)
        }
    }

    /** Manages the two possible pages - the topic list and content for a selected topic. */
    private class PageAdapter(
        private val fragment: HomeFragment,
        private val navigationListener: NavigationListener
    ) : FragmentStateAdapter(fragment) {

        /**
         * Starts with the topic list only; the topic page is always appended at index 1.
         */
        private val pages = mutableListOf(TOPICS_PAGE)
        private var topic: Topic? = null
        private var searchString: String? = null

        fun removeTopicPage() {
            // Does nothing unless the topic page is present, so repeated calls are harmless.
            if (pages.size == MAX_PAGE_COUNT) {
                this.topic = null
                this.searchString = null
                val position = pages.size - 1
                pages.removeAt(position)
                notifyItemRemoved(position)
            }
        }

        fun addTopicPage(topic: Topic, searchString: String?) {
            // If the topic page already exists, do nothing.
            if (pages.size == MAX_PAGE_COUNT) {
                return
            }
            // If the topic page doesn't exist... make it exist.
            this.topic = topic
            this.searchString = searchString
            val position = pages.size
            pages.add(TOPIC_PAGE)
            notifyItemInserted(position)
        }

        override fun getItemCount(): Int {
            return pages.size
        }

        override fun getItemId(position: Int): Long {
            when (position) {
                TOPICS_PAGE -> {
                    // Topics page has a single, stable identity.
                    return 0
                }
                // Topic-based IDs let the adapter tell one topic's page from another's; -1 is used
                // when no topic is set.
                TOPIC_PAGE -> {
                    // Topic page identity is based on the topic's identifier and search string, so
                    // a page re-added for the same topic with another search is not the old one.
                    return topic?.let { (it.identifier to searchString).hashCode().toLong() } ?: -1
                }
                else -> {
                    return -1
                }
            }
        }

        // The item ids are not positions, so the ids of the current pages are looked up.
        override fun containsItem(itemId: Long): Boolean {
            return (0 until itemCount).any { getItemId(it) == itemId }
        }

        override fun createFragment(position: Int): Fragment {
            when (position) {
                TOPICS_PAGE -> {
                    val topicListFragment = TopicListFragment()
                    topicListFragment.setNavigationListener(navigationListener)
                    return topicListFragment
                }
                TOPIC_PAGE -> {
                    val topicFragment = TopicFragment()
                    // Pass the topic's details to the fragment and let it create the view.
                    val bundle = Bundle()
                    // These values go in the arguments so they are restored along with the
                    // fragment.
                    bundle.putString(TopicFragment.TOPIC_IDENTIFIER_ARG, topic?.identifier)
                    bundle.putString(TopicFragment.SEARCH_STRING_ARG, searchString)
                    topicFragment.arguments = bundle
                    return topicFragment
                }
                else -> return Fragment()
            }
        }

        fun getFragment(position: Int): Fragment? {
            return fragment.childFragmentManager.findFragmentByTag("f${getItemId(position)}")
        }

        companion object {
            /**
             * A page count of 2 means the topic page is present.
             */
            private const val MAX_PAGE_COUNT = 2
            const val TOPICS_PAGE = 0
            const val TOPIC_PAGE = 1
        }
    }
}
