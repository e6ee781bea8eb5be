/*
 * Shows the contact page in a WebView, loading the address from App.dataSource.contactURL under a
 * header label taken from getLocalized. onCreateView inflates the binding, sets up the WebView and
 * gives reflectLanguageSetting a block that fills the label and loads the page. onResume fills an
 * empty WebView and reports the screen view. Link taps inside the page are passed by
 * WebViewDelegate to other apps.
 */
package ca.eldefen.construction

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import ca.eldefen.construction.databinding.ContactFragmentBinding

//------------------------------------------------------------------------------
// ContactFragment
//------------------------------------------------------------------------------
class ContactFragment : Fragment()
{
    companion object
    {
        // Tag under which WebViewDelegate logs failed link launches.
        private const val TAG = "ContactFragment"
    }

    //--------------------------------------------------------------------------
    // Private properties
    //--------------------------------------------------------------------------
    private lateinit var binding: ContactFragmentBinding

    //--------------------------------------------------------------------------
    // onCreateView
    //--------------------------------------------------------------------------
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View
    {
        // The view is not attached here, because the fragment manager adds the returned root to
        // the container.
        binding = ContactFragmentBinding.inflate(inflater, container, false)

        with (binding.contactWebView.settings) {
            javaScriptEnabled = true
            // Combined with useWideViewPort, the page opens scaled out to fit its full width on
            // screen.
            loadWithOverviewMode = true
            useWideViewPort = true
            // Pinch zoom works, and displayZoomControls = false hides the zoom buttons.
            builtInZoomControls = true
            displayZoomControls = false
        }

        // Link navigations inside the page go to WebViewDelegate instead of loading directly.
        binding.contactWebView.webViewClient = WebViewDelegate()

        viewLifecycleOwner.reflectLanguageSetting {
            binding.contactHeaderLabel.text = getLocalized(R.string.contact_header_label)
            // A direct loadUrl call bypasses shouldOverrideUrlLoading, so the contact page itself
            // loads in this WebView.
            binding.contactWebView.loadUrl(App.dataSource.contactURL.toString())
        }

        return binding.root
    }

    //--------------------------------------------------------------------------
    // onResume
    //--------------------------------------------------------------------------
    override fun onResume()
    {
        super.onResume()
        // A null url means no load has started yet, so a page already loading from onCreateView is
        // left alone.
        if (binding.contactWebView.url === null) {
            binding.contactWebView.loadUrl(App.dataSource.contactURL.toString())
        }

        App.analytics.setCurrentScreen(this)
    }

    //--------------------------------------------------------------------------
    // WebViewDelegate
    //--------------------------------------------------------------------------
    private inner class WebViewDelegate : WebViewClient()
    {
        /**
         * Returning true tells the WebView not to load the link, and returning false lets it load
         * in place. For example, a mailto or https link opens in the app that handles ACTION_VIEW.
         * The page only navigates within the WebView when no such app exists.
         */
        override fun shouldOverrideUrlLoading(
                              view: WebView?,
                              request: WebResourceRequest?): Boolean {
            return try {
                val intent = Intent(Intent.ACTION_VIEW, request?.url)
                activity?.startActivity(intent)
                true
            } catch (exception: ActivityNotFoundException) {
                // Records the failure under TAG, with an empty String standing in for a null
                // message.
                Log.e(TAG, exception.message ?: "")
                false
            }
        }
    }
}
//------------------------------------------------------------------------------
