// Stand-in for com.google.firebase:firebase-appindexing, which no registry serves. It takes the
// place of the device's app index: it keeps, for each application, what the app hands to it, one
// entry a URL (a later update of the same URL replaces the earlier one), and can be read back.
package com.google.firebase.appindexing

import android.content.Context
import java.util.WeakHashMap

/** One document in the index. */
class Indexable(val name: String?, val url: String?, val text: String?)

class FirebaseAppIndex private constructor() {
    private val indexablesByUrl = LinkedHashMap<String?, Indexable>()

    /** What the index holds now, in the order the URLs were first handed in. */
    val indexables: List<Indexable>
        get() = synchronized(indexablesByUrl) { indexablesByUrl.values.toList() }

    fun update(vararg indexables: Indexable) {
        synchronized(indexablesByUrl) {
            for (indexable in indexables) {
                indexablesByUrl[indexable.url] = indexable
            }
        }
    }

    companion object {
        private val instances = WeakHashMap<Context, FirebaseAppIndex>()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAppIndex = synchronized(instances) {
            instances.getOrPut(context.applicationContext) { FirebaseAppIndex() }
        }
    }
}
