/*
 * Sends three kinds of Firebase Analytics events: screen views, topic views and search result
 * views. The FirebaseAnalytics instance is taken once at construction, so FirebaseApp must already
 * be initialised, as App.onCreate ensures. logLoadTopicEvent derives an item id from the topic URL
 * and a category from the fragment string before logging.
 */
package ca.eldefen.construction

import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

//--------------------------------------------------------------------------
// Analytics
//--------------------------------------------------------------------------
class Analytics {
    //--------------------------------------------------------------------------
    // Private properties
    //--------------------------------------------------------------------------
    private val analytics: FirebaseAnalytics = Firebase.analytics

    //--------------------------------------------------------------------------
    // setCurrentScreen
    //--------------------------------------------------------------------------
    fun setCurrentScreen(screen: Fragment) {
        // The screen name is the runtime class name, so AboutFragment is logged as
        // "AboutFragment".
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, screen::class.java.simpleName)
        }
    }

    //--------------------------------------------------------------------------
    // logLoadTopicEvent
    //--------------------------------------------------------------------------
    fun logLoadTopicEvent(topic: Topic, searchString: String?, fragment: String) {

        var itemId = topic.url.toString().substring(
            topic.url.toString().lastIndexOf("/android_asset/data/") + 20)
        var itemCategory = fragment

        // "legislation" and "resources" are kept as given. Any other fragment string is mapped to
        // one of the two categories below.
        if (!listOf("legislation", "resources").contains(itemCategory)) {
            // The prefix check ignores case. For fragment "Leg_s12", the id becomes
            // "en/a.html#Leg_s12" and the category "legislation", while a fragment such as "intro"
            // gives "summary".
            itemCategory = if (itemCategory.lowercase().startsWith("leg_"))
            {
                itemId += "#$itemCategory"
                "legislation"
            } else {
                "summary"
            }
        }

        analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM) {

            param(FirebaseAnalytics.Param.ITEM_NAME, topic.name)
            param(FirebaseAnalytics.Param.ITEM_ID, itemId)
            param(FirebaseAnalytics.Param.ITEM_CATEGORY, itemCategory)

            // The search term is added only when the topic was reached from a search.
            if (null != searchString) {
                param(FirebaseAnalytics.Param.SEARCH_TERM, searchString)
            }
        }
    }

    /**
     * Logs the query that produced a list of search results.
     */
    fun logSearchEvent(searchString: String) {
        analytics.logEvent(FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS) {

            param(FirebaseAnalytics.Param.SEARCH_TERM, searchString)
        }
    }

}
