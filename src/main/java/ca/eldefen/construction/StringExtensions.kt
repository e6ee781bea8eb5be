/*
 * Strips accents through NFD decomposition and lowercases, so search comparisons ignore case and
 * diacritics.
 */
package ca.eldefen.construction

import java.text.Normalizer

fun String.normalized(): String {
    val nfdNormalizedString = Normalizer.normalize(this, Normalizer.Form.NFD)
    val pattern = "\\p{InCombiningDiacriticalMarks}+".toRegex()
    return pattern.replace(nfdNormalizedString, "").lowercase()
}
