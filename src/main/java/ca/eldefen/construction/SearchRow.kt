/*
 * Shows one search result as a topic name with its summary. When a non-empty query is given, the
 * summary is cut to an excerpt around the first match, and every match inside it is highlighted
 * through HTML background spans. The adapter must set binding before calling setTopic, since a
 * null binding leaves both labels unchanged.
 */
package ca.eldefen.construction

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Pair
import android.widget.RelativeLayout
import ca.eldefen.construction.databinding.SearchRowBinding

class SearchRow(
    context: Context?,
    attributes: AttributeSet?
) : RelativeLayout(context, attributes) {

    companion object {
        private const val EXCERPT_START_OFFSET = 20
        private const val EXCERPT_MAX_LENGTH = 240
    }

    var binding: SearchRowBinding? = null

    fun setTopic(topic: Topic, searchString: String?) {
        binding?.searchRowNameLabel?.text = topic.name
        val summary = topic.summary
        val lowerString = searchString?.normalized()
        // Without a query or a summary, the summary is shown whole and without highlights.
        if (summary != null && !lowerString.isNullOrEmpty()) {
            val excerpt = getExcerpt(summary, lowerString)
            binding?.searchRowSummaryLabel?.text = getHighlightedText(excerpt, lowerString)
        } else {
            binding?.searchRowSummaryLabel?.text = summary
        }
    }

    private fun getExcerpt(text: String, searchString: String): String {
        val result = text.normalized().indexOf(searchString)
        if (result == -1) {
            return text
        }

        // For example, with a match at index 50 in a 100-character text, left is 30 and right is
        // 100, so the excerpt is "…" plus text[30, 100] with no trailing ellipsis.
        val left = (result - EXCERPT_START_OFFSET).coerceAtLeast(0)
        val right = (left + EXCERPT_MAX_LENGTH).coerceAtMost(text.length)
        var excerpt = text.substring(left, right)
        if (left > 0) excerpt = "\u2026$excerpt"
        if (right < text.length) excerpt += "\u2026"
        return excerpt
    }

    private fun getHighlightedText(text: String, searchString: String): Spanned {
        val matches = mutableListOf<Pair<Int, Int>>()
        val lowerText = text.normalized()
        var offset = 0
        var index = 0
        // Each search restarts after the previous match, so matches never overlap; setTopic passes
        // only non-empty strings here, which keeps offset advancing.
        while (lowerText.indexOf(searchString, offset).also { index = it } != -1) {
            offset = index + searchString.length
            matches.add(Pair(index, offset))
        }

        // The mask drops the alpha byte, so only the six RGB hex digits go into the CSS colour.
        val color = resources.getColor(R.color.searchResultHighlightColor, null) and 0x00FFFFFF
        val htmlBuilder = StringBuilder()
        offset = 0  // "offset" is now used as the cursor for the current index of appending.
        for (m in matches) {
            // Plain and highlighted parts are HTML-encoded separately, so characters such as "<"
            // in a summary stay literal text.
            htmlBuilder.append(TextUtils.htmlEncode(text.substring(offset, m.first)))
            val highlighted = TextUtils.htmlEncode(text.substring(m.first, m.second))
            val tag = String.format("<span style='background-color:#%06X;'>%s</span>", color, highlighted)
            htmlBuilder.append(tag)
            offset = m.second
        }
        if (offset != text.length) {
            htmlBuilder.append(TextUtils.htmlEncode(text.substring(offset)))
        }

        return Html.fromHtml(htmlBuilder.toString(), Html.FROM_HTML_MODE_LEGACY)
    }

}
