/*
 * A Robolectric shadow for tests that name it in @Config; it replaces FirebaseAnalytics.logEvent
 * and appends each event to one list shared by all instances.
 */
package ca.eldefen.construction

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Records the events that the app hands to Firebase Analytics. */
@Implements(FirebaseAnalytics::class)
class ShadowFirebaseAnalytics {
    @Implementation
    fun logEvent(name: String, params: Bundle?) {
        // A null params becomes an empty Bundle, so readers can call getString without a null
        // check.
        events.add(name to (params ?: Bundle()))
    }

    companion object {
        val events = mutableListOf<Pair<String, Bundle>>()
    }
}
