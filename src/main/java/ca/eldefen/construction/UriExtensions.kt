/*
 * Checks whether a Uri uses the file scheme, and whether its last path segment ends in a lowercase
 * jpg extension.
 */
package ca.eldefen.construction

import android.net.Uri

fun Uri.isFile() = scheme == "file"

fun Uri.isImage(): Boolean {
    lastPathSegment?.let {
        val dot = it.lastIndexOf('.')
        if (dot != -1) {
            val extension = it.substring(dot + 1)
            return listOf("jpg").contains(extension)
        }
    }
    return false
}
