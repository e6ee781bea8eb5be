/*
 * A list row for one topic; the adapter assigns its binding after inflating it, and setTopic shows
 * the topic's name.
 */
package ca.eldefen.construction

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import ca.eldefen.construction.databinding.TopicListRowBinding

class TopicListRow(context: Context, attrs: AttributeSet): RelativeLayout(context, attrs) {
    var binding: TopicListRowBinding? = null

    fun setTopic(topic: Topic) {
        binding?.topicListRowNameLabel?.text = topic.name
    }
}
