package ca.eldefen.construction

import android.net.Uri

/**
 * A class for a topic entry in the top-level menu and on the Topics fragment.
 */
data class Topic(val identifier: String, val name: String, val url: Uri) {
    /**
     * The summary text of the topic, used when sharing it.
     */
    var summary: String? = null
}
