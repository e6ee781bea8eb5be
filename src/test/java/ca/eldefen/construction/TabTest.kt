/*
 * Checks the About and Contact tabs. Each loads its English page from the assets, and a tapped
 * link there is taken out of the WebView and sent as a VIEW intent with the same address.
 */
package ca.eldefen.construction

import android.content.Intent
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TabTest {
    /**
     * Starts the app anew for each call; tapLink returning true means the page's client took the
     * link instead of letting the WebView load it.
     */
    private fun assertPageOpensLinksOutside(tab: Int, webView: Int, page: String, link: String) {
        val main = startApp().get()
        main.selectTab(tab)
        val web = main.findViewById<WebView>(webView)!!
        assertEquals("$ASSETS/en/$page", shadowOf(web).lastLoadedUrl)
        assertTrue(web.tapLink(link))
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(link, opened.dataString)
    }

    @Test
    fun aboutTabShowsAboutPage() = assertPageOpensLinksOutside(R.id.main_tab_about, R.id.about_web_view,
        "about.html", "https://www.example.org/construction")

    @Test
    fun contactTabShowsContactPage() = assertPageOpensLinksOutside(R.id.main_tab_contact, R.id.contact_web_view,
        "contact.html", "mailto:safety@example.org")
}
