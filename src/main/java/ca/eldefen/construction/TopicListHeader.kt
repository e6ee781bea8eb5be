/*
 * A list row for a letter header; the adapter assigns its binding after inflating it, and
 * setLetter writes the letter into its label.
 */
package ca.eldefen.construction

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import ca.eldefen.construction.databinding.TopicListHeaderBinding

class TopicListHeader(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    var binding: TopicListHeaderBinding? = null

    fun setLetter(letter: Char) {
        binding?.topicListHeaderLetterLabel?.text = letter.toString()
    }
}
