/*
 * Binds the topic_list_header layout, whose root is a TopicListHeader view, to a single TextView
 * field for the letter label. inflate builds the tree and calls bind, which finds that label by id
 * or throws a NullPointerException naming the missing id.
 */
package ca.eldefen.construction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.eldefen.construction.R;
import ca.eldefen.construction.TopicListHeader;

public final class TopicListHeaderBinding implements ViewBinding {
  @NonNull
  private final TopicListHeader rootView;

  @NonNull
  public final TextView topicListHeaderLetterLabel;

  private TopicListHeaderBinding(@NonNull TopicListHeader rootView,
      @NonNull TextView topicListHeaderLetterLabel) {
    this.rootView = rootView;
    this.topicListHeaderLetterLabel = topicListHeaderLetterLabel;
  }

  @Override
  @NonNull
  public TopicListHeader getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, the root is added
    // to parent here, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.topic_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicListHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.topic_list_header_letter_label;
      TextView topicListHeaderLetterLabel = ViewBindings.findChildViewById(rootView, id);
      if (topicListHeaderLetterLabel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a TopicListHeader, which lets getRoot return that
      // type instead of a plain View.
      return new TopicListHeaderBinding((TopicListHeader) rootView, topicListHeaderLetterLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
