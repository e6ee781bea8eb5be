package ca.eldefen.construction

import android.content.Context
import android.net.Uri
import android.util.Log

import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.builders.Indexables

import java.io.IOException
import java.util.Locale

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Loads and parses application data. */
class DataSource {
    private var language: Locale? = null

    /** All topics in the current language */
    private val topics = mutableListOf<Topic>()

    /** Maps topic identifiers to topics in the current language */
    private val topicsByIdentifier = mutableMapOf<String, Topic>()

    /** Maps topic paths to topics in the current language */
    private val topicsByPath = mutableMapOf<String, Topic>()

    /** Paths listed in the external_hrefs.txt asset */
    private val externalContentURLs = mutableListOf<String>()

    /** Loads data from the asset folder for the given language. */
    fun load(context: Context, language: Locale) {
        // Clearing every collection first makes a reload for another language replace the previous
        // data instead of merging with it.
        this.language = language

        topics.clear()
        topicsByIdentifier.clear()
        topicsByPath.clear()
        externalContentURLs.clear()

        val languageCode = language.language

        // Each asset is read in its own try block, so a missing or malformed file only loses that
        // file's data. A topic-file failure keeps whatever topics were parsed before it.
        try {
            // Load the top-level JSON array of topics
            val topicsJSON = loadAsset(context, "data/$languageCode/index.json")
            val topicsJSONArray = JSONArray(topicsJSON)

            // Load individual topics that make up the app content
            for (i in 0..<topicsJSONArray.length()) {
                val jsonTopic = topicsJSONArray.getJSONObject(i)
                val name = jsonTopic.optString("name", "")
                val href = jsonTopic.optString("href", "")

                if (name.isEmpty() || href.isEmpty()) {
                    Log.i(TAG, "A topic is missing a name or href")
                    continue
                }

                val relativePath = href.split("#")
                if (relativePath.isEmpty()) {
                    continue
                }
                val path = relativePath.first()
                // Only the first fragment after '#' is kept; any later '#' segments are ignored.
                val anchor = if (relativePath.size >= 2) relativePath[1] else null

                // Use the HTML filename as the topic identifier. If the path contains an anchor, use
                // that as well to distinguish topics that share the same HTML file.
                var topicIdentifier = path.split("/", ".")[1]
                // Example: href "topics/ladders.html#use" splits into ["topics", "ladders",
                // "html"], giving "ladders", then "ladders_use" with the anchor.
                if (anchor != null) {
                    topicIdentifier += "_${anchor}"
                }

                // Create the topic object
                val url = Uri.parse("file://${ASSET_PREFIX}/${languageCode}/$href")
                val topic = Topic(topicIdentifier, name, url)
                topics.add(topic)
                // Duplicate identifiers or hrefs overwrite the map entries, but every topic stays
                // in the list.
                topicsByIdentifier[topicIdentifier] = topic
                topicsByPath[href] = topic
            }
        } catch (exception: IOException) {
            Log.e(TAG, exception.message ?: "")
        } catch (exception: JSONException) {
            Log.e(TAG, exception.message ?: "")
        }

        // Load the external content paths
        try {
            val content = loadAsset(context, "data/${languageCode}/external_hrefs.txt")
            val contentPaths = content.split("\n")
            // A trailing newline in the file yields an empty final entry.
            externalContentURLs.addAll(contentPaths)
        } catch (exception: IOException) {
            Log.e(TAG, exception.message ?: "")
        }

        // Load the summary abstracts from the search_lookup file
        try {
            val searchJSON = loadAsset(context, "data/${languageCode}/media/js/search_lookup.json")
            val searchJSONMap = JSONObject(searchJSON)
            // This must run after topics are loaded so identifiers can be matched. Keys with no
            // loaded topic are skipped, and a missing "summary" becomes "".
            for (identifier in searchJSONMap.keys()) {
                val topic = topicsByIdentifier[identifier]
                if (topic == null) {
                    Log.w(TAG, "Topic with identifier '$identifier' not found")
                    continue
                }
                val summary = searchJSONMap.getJSONObject(identifier).optString("summary")
                topic.summary = summary
            }
        } catch (exception: IOException) {
            Log.e(TAG, exception.message ?: "")
        } catch (exception: JSONException) {
            Log.e(TAG, exception.message ?: "")
        }

        // Indexing comes last so the summaries just loaded are included as text.
        updateSearchIndex(context)
    }

    val aboutURL: Uri
        get() {
            // Before load() runs, the language segment is the string "null".
            return Uri.parse("file://${ASSET_PREFIX}/${language?.language}/about.html")
        }

    val contactURL: Uri
        get() {
            return Uri.parse("file://${ASSET_PREFIX}/${language?.language}/contact.html")
        }

    /**
     * Returns a copy, so callers cannot change the internal list.
     */
    val allTopics: List<Topic>
        get() = ArrayList(topics)

    fun getTopicWithIdentifier(identifier: String): Topic? {
        return topicsByIdentifier[identifier]
    }

    fun getTopicForURL(url: Uri): Topic? {
        val path = url.path ?: return null
        // Find the topic whose stored path, with its anchor, matches the end of the URL path and
        // fragment; else the one whose stored path matches the end of the URL path
        val pathAndAnchor = url.fragment?.let { "$path#$it" } ?: path
        val key = topicsByPath.keys.firstOrNull { pathAndAnchor.endsWith(it) }
            ?: topicsByPath.keys.firstOrNull { path.endsWith(it) } ?: return null
        return topicsByPath[key]
    }

    /** Indexes locally-available, text-based topics with Firebase for app search results. */
    private fun updateSearchIndex(context: Context) {
        val indexables = topics.mapNotNull { topic ->
            topic.url.path?.let { path ->
                path.substring(ASSET_PREFIX.length).let {
                    // Map the asset path onto a web URL for indexing
                    val url = Uri.parse("http://construction.example/app$it")
                    Indexables.textDigitalDocumentBuilder()
                        .setName(topic.name)
                        .setUrl(url.toString())
                        .setText(topic.summary ?: "")
                        .build()
                }
            }
        }

        // The update call is skipped when there is nothing to index.
        if (indexables.isNotEmpty()) {
            FirebaseAppIndex.getInstance(context).update(*indexables.toTypedArray())
        }
    }

    private fun loadAsset(context: Context, path: String): String {
        // Throws IOException for a missing asset, which every caller catches; the reader is closed
        // either way.
        return context.assets.open(path).bufferedReader().use { it.readText() }
    }

    companion object {
        private const val TAG = "DataSource"
        private const val ASSET_PREFIX = "/android_asset/data"
    }
}
