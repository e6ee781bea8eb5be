/*
 * Hosts four tab pages in a ViewPager2 whose swiping is turned off, so only the bottom tab bar
 * changes the page. TabAdapter builds each page by position and finds the home page again through
 * its fragment tag. View intents carrying a URL and search results both end in navigateToTopic,
 * which opens the matching topic on the home tab. A language options menu is inflated only when
 * the home tab shows its topic list or another tab is active, and the showingMenu flag set during
 * menu creation tells the later menu callbacks whether its items exist.
 */
package ca.eldefen.construction

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ca.eldefen.construction.databinding.MainActivityBinding

class MainActivity : AppCompatActivity() {

    private lateinit var binding: MainActivityBinding
    private var tabAdapter: TabAdapter? = null
    /**
     * Set in onCreateOptionsMenu and true only when main_menu was inflated, so
     * onPrepareOptionsMenu and onOptionsItemSelected never look up language items that are absent.
     */
    private var showingMenu = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Phones are locked to portrait orientation.
        if (isDevicePhone()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.mainPager.isUserInputEnabled = false
        // With four tabs this is 3, so every page stays created once built and the home fragment
        // lookup keeps finding it.
        binding.mainPager.offscreenPageLimit = TabAdapter.Tab.values().size - 1

        tabAdapter = TabAdapter(this, SearchListener()).also {
            binding.mainPager.adapter = it
        }
        binding.mainTabBar.setOnItemSelectedListener { item ->
            when (item.itemId) {
                // Choosing Home, even when it is already selected, also returns the home page to
                // its topic list.
                R.id.main_tab_home -> { selectTab(TabAdapter.Tab.HOME); tabAdapter?.homeFragment?.showTopics(true); true }
                R.id.main_tab_search -> { selectTab(TabAdapter.Tab.SEARCH); true }
                R.id.main_tab_about -> { selectTab(TabAdapter.Tab.ABOUT); true }
                R.id.main_tab_contact -> { selectTab(TabAdapter.Tab.CONTACT); true }
                else -> false
            }
        }

        // A recreated activity keeps the tab that the user left, so only the first creation
        // handles the intent.
        if (savedInstanceState == null) {
            intent?.let {
                // Deferred until the first global layout so the pager has attached its pages
                // before navigateToTopic looks for the home fragment.
                handleIntentAfterLayout(it)
            }
        }

        reflectLanguageSetting {
            binding.mainTabBar.menu.run {
                // Items are indexed by position, so these indexes must follow the order of the tab
                // bar menu.
                getItem(0).title = getLocalized(R.string.main_topics_tab)
                getItem(1).title = getLocalized(R.string.main_search_tab)
                getItem(2).title = getLocalized(R.string.main_about_tab)
                getItem(3).title = getLocalized(R.string.main_contact_tab)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        showingMenu = false
        var shouldInflate = true
        // For example, on the home tab while a single topic is shown, isShowingTopics is false and
        // the menu stays empty; a home fragment that cannot be found gives the same result.
        if (binding.mainPager.currentItem == TabAdapter.Tab.HOME.ordinal) {
            val homeFragment = tabAdapter?.homeFragment
            shouldInflate = homeFragment?.isShowingTopics() == true
        }

        if (shouldInflate) {
            menuInflater.inflate(R.menu.main_menu, menu)
            showingMenu = true
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)

        if (showingMenu) {
            // Any language value other than French checks the English item.
            if (App.settingManager.language == SettingManager.FRENCH_LANGUAGE) {
                menu.findItem(R.id.settings_language_french_item).isChecked = true
            } else {
                menu.findItem(R.id.settings_language_english_item).isChecked = true
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (showingMenu) {
            when (item.itemId) {
                R.id.settings_language_english_item -> {
                    App.settingManager.language = SettingManager.ENGLISH_LANGUAGE
                    // Rebuilding the menu makes the checked item follow the new setting.
                    invalidateOptionsMenu()
                    return true
                }
                R.id.settings_language_french_item -> {
                    App.settingManager.language = SettingManager.FRENCH_LANGUAGE
                    invalidateOptionsMenu()
                    return true
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Restored search fragments need their listener set again.
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is SearchFragment) {
                // Fragments restored by the fragment manager are not built through createFragment,
                // so they would otherwise have no listener.
                fragment.setSearchListener(SearchListener())
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        binding.mainPager.run {
            // On the home tab, Back first leaves a shown topic for the topic list; if the home
            // fragment is not found, Back is consumed and does nothing.
            if (currentItem == TabAdapter.Tab.HOME.ordinal) {
                tabAdapter?.homeFragment?.run {
                    if (!isShowingTopics()) {
                        showTopics(true)
                        return
                    }
                } ?: return
            }
        }
        super.onBackPressed()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        val action = intent.action
        // Only view intents with data are handled; a URL with no matching topic is ignored.
        intent.data?.also { data ->
            if (action == Intent.ACTION_VIEW) {

                // Navigate to the topic matching the URL, if any.
                val topic = App.dataSource.getTopicForURL(data)
                topic?.also { t ->
                    navigateToTopic(t, null)
                }
            }
        }
    }

    private fun handleIntentAfterLayout(intent: Intent) {
        binding.mainPager.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the intent is handled only once, even though layouts repeat.
                binding.mainPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                handleIntent(intent)
            }
        })
    }

    private fun selectTab(tab: TabAdapter.Tab) {
        binding.mainPager.setCurrentItem(tab.ordinal, false)
        // The menu depends on the current page, so it is rebuilt after every tab change.
        invalidateOptionsMenu()
    }

    private fun navigateToTopic(topic: Topic, searchString: String?) {
        // Setting this runs the tab listener, which calls showTopics(true); the following
        // showTopics(false) must therefore come after it, or the topic would be hidden again.
        binding.mainTabBar.selectedItemId = R.id.main_tab_home
        val homeFragment = tabAdapter?.homeFragment
        homeFragment?.showTopics(false)
        homeFragment?.selectTopic(topic, searchString)
    }

    private inner class SearchListener : SearchFragment.SearchListener {

        override fun onSearchResultSelected(topic: Topic, searchString: String) {
            navigateToTopic(topic, searchString)
        }
    }

    private class TabAdapter(private val activity: MainActivity, private val searchListener: SearchFragment.SearchListener) : FragmentStateAdapter(activity) {

        enum class Tab {
            HOME, SEARCH, ABOUT, CONTACT;

            companion object {
                /**
                 * Cached array; a position outside 0 to 3 throws.
                 */
                private val values = values()
                fun valueAt(position: Int) = values[position]
            }
        }

        override fun getItemCount() = Tab.values().size

        override fun createFragment(position: Int): Fragment {
            return when (Tab.valueAt(position)) {
                Tab.HOME -> HomeFragment()
                Tab.SEARCH -> SearchFragment().also { it.setSearchListener(searchListener) }
                Tab.ABOUT -> AboutFragment()
                Tab.CONTACT -> ContactFragment()
            }
        }

        /**
         * Null until the pager has created the home page.
         */
        val homeFragment: HomeFragment?
            get() = activity.supportFragmentManager.findFragmentByTag("f${Tab.HOME.ordinal}") as? HomeFragment
    }
}
