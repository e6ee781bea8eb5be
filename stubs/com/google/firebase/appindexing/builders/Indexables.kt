// Stand-in for the builders of com.google.firebase:firebase-appindexing, which no registry serves:
// see FirebaseAppIndex.
package com.google.firebase.appindexing.builders

import com.google.firebase.appindexing.Indexable

object Indexables {
    @JvmStatic
    fun textDigitalDocumentBuilder() = TextDigitalDocumentBuilder()
}

class TextDigitalDocumentBuilder {
    private var name: String? = null
    private var url: String? = null
    private var text: String? = null

    fun setName(name: String) = apply { this.name = name }

    fun setUrl(url: String) = apply { this.url = url }

    fun setText(text: String) = apply { this.text = text }

    fun build() = Indexable(name, url, text)
}
