/*
 * Shows the about page in a WebView, loading the address from App.dataSource.aboutURL under a
 * header label taken from getLocalized. onCreateView inflates the binding and sets up the WebView.
 * It then hands reflectLanguageSetting a block that sets the label and loads the page. onResume
 * loads the page only if the WebView is still empty, then reports the screen view. Links tapped
 * inside the page go through WebViewDelegate, which hands them to other apps.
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
import ca.eldefen.construction.databinding.AboutFragmentBinding

//------------------------------------------------------------------------------
// AboutFragment
//------------------------------------------------------------------------------
class AboutFragment : Fragment()
{
    companion object
    {
        // Tag for the Log call in WebViewDelegate.
        private const val TAG = "AboutFragment"
    }
    
    //--------------------------------------------------------------------------
    // Private properties
    //--------------------------------------------------------------------------
    private lateinit var binding: AboutFragmentBinding

    //--------------------------------------------------------------------------
    // onCreateView
    //--------------------------------------------------------------------------
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View
    {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = AboutFragmentBinding.inflate(inflater, container, false)

        with (binding.aboutWebView.settings) {
            javaScriptEnabled = true
            // With useWideViewPort, this opens the page zoomed out so its full width fits the
            // screen.
            loadWithOverviewMode = true
            useWideViewPort = true
            // Pinch zoom stays available while the on-screen zoom buttons are hidden.
            builtInZoomControls = true
            displayZoomControls = false
        }

        // Every link navigation inside the page is routed through WebViewDelegate.
        binding.aboutWebView.webViewClient = WebViewDelegate()

        viewLifecycleOwner.reflectLanguageSetting {
            binding.aboutHeaderLabel.text = getLocalized(R.string.about_header_label)
            // A loadUrl call does not pass through shouldOverrideUrlLoading, so this page opens
            // inside the WebView rather than in another app.
            binding.aboutWebView.loadUrl(App.dataSource.aboutURL.toString())
        }

        return binding.root
    }

    //--------------------------------------------------------------------------
    // onResume
    //--------------------------------------------------------------------------
    override fun onResume()
    {
        super.onResume()
        // url stays null until a load has started, so a page already loading from onCreateView is
        // not loaded twice.
        if (binding.aboutWebView.url === null) {
            binding.aboutWebView.loadUrl(App.dataSource.aboutURL.toString())
        }

        App.analytics.setCurrentScreen(this)
    }
    
    //--------------------------------------------------------------------------
    // WebViewDelegate
    //--------------------------------------------------------------------------
    private inner class WebViewDelegate : WebViewClient()
    {
        /**
         * Returning true stops the WebView from loading the link itself, and returning false lets
         * it load in place. A tapped https link therefore opens in whatever app handles
         * ACTION_VIEW, such as a browser. The page only navigates within this view when no such
         * app exists.
         */
        override fun shouldOverrideUrlLoading(
                              view: WebView?,
                              request: WebResourceRequest?): Boolean {
            return try {
                val intent = Intent(Intent.ACTION_VIEW, request?.url)
                activity?.startActivity(intent)
                true
            } catch (exception: ActivityNotFoundException) {
                // A null exception message is replaced so Log.e always gets a String.
                Log.e(TAG, exception.message ?: "")
                false
            }
        }
    }
}
//------------------------------------------------------------------------------
