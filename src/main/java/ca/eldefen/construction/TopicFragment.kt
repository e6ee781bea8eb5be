package ca.eldefen.construction

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import ca.eldefen.construction.databinding.TopicFragmentBinding

/**
 * Fragment for the topic section of the app.
 */
class TopicFragment : Fragment() {

    companion object {
        private const val TAG = "TopicFragment"

        /**
         * Argument keys read in onCreate. Callers put the topic identifier and optional search
         * string under these.
         */
        const val TOPIC_IDENTIFIER_ARG = "topicIdentifier"
        const val SEARCH_STRING_ARG = "searchString"
    }

    private var topic: Topic? = null
    private var searchString: String? = null

    /**
     * Set while onPageFinished checks a section button in code, so the change listener does not
     * treat it as a tap and reload the page.
     */
    private var changingSection = false
    /**
     * Set by setTopic so the next finished page clears the WebView history. Back then cannot
     * return into the previous topic.
     */
    private var changingTopic = false

    /**
     * The view binding object.
     */
    private lateinit var binding: TopicFragmentBinding

    /**
     * The back button.
     */
    private var backButton: MenuItem? = null

    /**
     * The share button.
     */
    private var shareButton: MenuItem? = null

    /**
     * Class to respond to events from the topic web view.
     */
    private inner class WebViewDelegate: WebViewClient() {

        /**
         * Called when a user clicks a link in the topic.
         * @param view The WebView that is initiating the callback.
         * @param request Object containing the details of the request.
         * @return True if the host application wants to leave the current WebView and
         * handle the url itself, otherwise return false.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
            val uri = request.url
            // Returning false lets the WebView load these itself instead of handing them to
            // another app.
            if (uri.isFile() || uri.isImage()) {
                // Image or file
                return false
            }
            // An external link.
            try {
                // Open it in the browser.
                val intent = Intent(Intent.ACTION_VIEW, uri)
                activity?.startActivity(intent)
                return true
            } catch (e: ActivityNotFoundException) {
                // With no app to open the link, execution falls through to false and the WebView
                // loads it in place.
                Log.e(TAG, e.message ?: "")
            }
            return false
        }

        /**
         * Called when a Topic page is finished loading.
         * @param view The WebView that is initiating the callback.
         * @param url The URL of the topic page.
         */
        override fun onPageFinished(view: WebView, url: String) {
            // Check if it's an "about" page
            val uri = Uri.parse(url)
            // Pages such as about:blank have no topic, so the header, section buttons and
            // analytics are left as they were.
            if (uri.scheme == "about") {
                return
            }

            // Find the topic for the URL
            // A URL that matches no topic keeps the previous topic, so the header still names the
            // last topic shown.
            val newTopic = App.dataSource.getTopicForURL(uri)
            if (newTopic != null) {
                topic = newTopic
            }

            // Did we link to a new page.
            if (changingTopic) {
                // History is cleared only once the new topic's page has finished, so that page
                // becomes the first entry.
                changingTopic = false
                // Clear the web view history
                view.clearHistory()
            }

            // Update the menu
            activity?.invalidateOptionsMenu()

            // Update the header label with the topic name.
            binding.topicHeaderLabel.text = topic?.name

            // Update the section buttons:
            // Temporarily disable the section buttons handler.
            changingSection = true
            // A URL without a fragment gives "", which falls to the resources or summary branch.
            val sectionTag = uri.encodedFragment ?: ""
            // "#LEG_3" or "#legislation" selects legislation. "#resources", or any page that is
            // not a topic URL, selects resources. Any other topic page selects summary.
            if (sectionTag.startsWith("LEG_") || sectionTag == "legislation") {
                // A legislation page.
                binding.topicSectionButtons.check(R.id.topic_legislation_section_button)
            } else if (sectionTag == "resources" || App.dataSource.getTopicForURL(uri) == null) {
                // Stay on "Additional Resources" page.
                binding.topicSectionButtons.check(R.id.topic_resources_section_button)
            } else {
                // The Summary page.
                binding.topicSectionButtons.check(R.id.topic_summary_section_button)
            }
            // Cleared after the check so that later user taps reach doSectionButtons.
            changingSection = false

            if (topic != null) {
                // This logs on every finished page that has a topic, including section jumps
                // within the same topic.
                App.analytics.logLoadTopicEvent(topic!!,
                    searchString, sectionTag)
            }
        }
    }

    /**
     * Called when the Topic fragment is created the first time (called only once).
     * @param savedInstanceState: Saved instance state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Handle menu events.
        setHasOptionsMenu(true)

        // Unpack the extra data object that is passed as an argument.
        arguments?.let {
            // Get the topic.
            val topicIdentifier = it.getString(TOPIC_IDENTIFIER_ARG)
            // With no identifier argument the fragment starts without a topic, and loadTopic does
            // nothing until setTopic is called.
            topic = if (topicIdentifier != null) {
                App.dataSource.getTopicWithIdentifier(topicIdentifier)
            } else {
                null
            }

            // Get the search string.
            searchString = it.getString(SEARCH_STRING_ARG)
        }
    }

    /**
     * Called when the Topic fragment's view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Set the view binding object.
        binding = TopicFragmentBinding.inflate(inflater, container, false)

        // Set an event handler for the section buttons.
        binding.topicSectionButtons.setOnCheckedChangeListener { _, _ ->
            if (!changingSection) {
                doSectionButtons()
            }
        }

        // Allow JavaScript execution and scaling in the web view.
        val settings = binding.topicWebView.settings
        settings.javaScriptEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.builtInZoomControls = true
        settings.displayZoomControls = false

        // Set a delegate as the topic's web view client.
        binding.topicWebView.webViewClient = WebViewDelegate()

        // Make sure the localized text for the buttons is correct.
        viewLifecycleOwner.reflectLanguageSetting {
            // These may still be null if the options menu has not been created yet.
            backButton?.title = getLocalized(R.string.topic_back_button)
            shareButton?.title = getLocalized(R.string.topic_share_button)
            (binding.topicSectionButtons.getChildAt(0) as RadioButton).text =
                getLocalized(R.string.topic_summary_section)
            (binding.topicSectionButtons.getChildAt(1) as RadioButton).text =
                getLocalized(R.string.topic_legislation_section)
            (binding.topicSectionButtons.getChildAt(2) as RadioButton).text =
                getLocalized(R.string.topic_resources_section)

            // Only when the callback's flag is true is the topic looked up again by its URL and
            // reloaded.
            if (it) {
                topic?.let { topic ->
                    // Reload the topic in the other language
                    App.dataSource.getTopicForURL(topic.url)?.let { topicTranslation ->
                        // Switch to the other language topic
                        this.topic = topicTranslation
                        binding.topicHeaderLabel.text = topicTranslation.name
                        // Reload the topic page
                        loadTopic()
                    }
                }
            }
        }

        // Label the screen with the topic name.
        updateHeaderLabel()

        // Return the root view.
        return binding.root
    }

    /**
     * Called when the options menu is created.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Add the topic menu only while the parent fragment is visible.
        val parent = parentFragment ?: return
        // The menu is not inflated while the parent is hidden. The button fields then stay null
        // and the null-safe calls on them do nothing.
        if (!parent.isVisible) {
            return
        }

        inflater.inflate(R.menu.topic_menu, menu)
        backButton = menu.findItem(R.id.topic_back_button)
        shareButton = menu.findItem(R.id.topic_share_button)
        backButton?.title = getLocalized(R.string.topic_back_button)
        shareButton?.title = getLocalized(R.string.topic_share_button)
    }

    /**
     * Called before the options menu buttons are displayed.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Back is enabled only when the WebView has history. It is disabled right after a topic
        // change because that history was cleared.
        backButton?.isEnabled = binding.topicWebView.canGoBack()
    }

    /**
     * Called when a top-level menu item is tapped.
     * @param item The selected menu item.
     * @return True if the menu item was handled by this method, otherwise false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle menu item selection.
        return when (item.itemId) {
            R.id.topic_back_button -> {
                doBackButton()
                true
            }
            R.id.topic_share_button -> {
                doShareButton()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Called when the program enters the foreground.
     */
    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning to the fragment reloads the topic's base URL and
        // drops any in-page navigation.
        loadTopic()
    }

    /**
     * Sets the current topic and search string.
     * @param topic: New topic.
     * @param searchString: New search string.
     */
    fun setTopic(topic: Topic?, searchString: String?) {
        this.topic = topic
        this.searchString = searchString
        // This must be set before loadTopic so that the page it triggers clears the history.
        changingTopic = true
        updateHeaderLabel()
        loadTopic()
    }

    /**
     * Labels the screen with the topic's name.
     */
    private fun updateHeaderLabel() {
        val topic = topic ?: return
        binding.topicHeaderLabel.text = topic.name
    }

    /**
     * Loads this (or a new) topic page into the WebView.
     */
    private fun loadTopic() {
        // Get the topic's URL, possibly with a search string.
        val topic = this.topic ?: return
        var url = topic.url
        if (searchString != null) {
            // Example: "topic.html" with search "fall arrest" becomes
            // "topic.html?q=fall%20arrest".
            url = url.buildUpon().appendQueryParameter("q", searchString).build()
        }
        // Load the URL in the topic's web view.
        binding.topicWebView.loadUrl(url.toString())
    }

    /**
     * Handler for the back button in the overflow menu.
     */
    private fun doBackButton() {
        // Back up one page within the topic web view.
        binding.topicWebView.goBack()
    }

    /**
     * Handler for the share button in the overflow menu.
     */
    private fun doShareButton() {
        // Present the share intent using the topic's summary.
        val topic = topic ?: return
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // The summary may still be null here.
        intent.putExtra(Intent.EXTRA_TEXT, topic.summary)
        startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Handler for the section buttons.
     */
    private fun doSectionButtons() {
        // Without a topic no page has been loaded, so there is no URL to jump within.
        if (topic == null) {
            return
        }
        // Show the anchor for the selected section on the current page.
        val section = when (binding.topicSectionButtons.checkedRadioButtonId) {
            R.id.topic_summary_section_button -> "summary"
            R.id.topic_legislation_section_button -> "legislation"
            R.id.topic_resources_section_button -> "resources"
            else -> null
        }
        // Only the fragment is replaced, so the query stays. For example, "topic.html?q=x#LEG_3"
        // with summary selected becomes "topic.html?q=x#summary".
        val url = Uri.parse(binding.topicWebView.originalUrl).buildUpon().fragment(section)
        binding.topicWebView.loadUrl(url.toString())
    }
}
