/*
 * Binds the topic_list_row layout, rooted at a TopicListRow view, to its name label. Callers
 * either inflate a new row, optionally attaching it to a parent, or bind an existing row view.
 * Either way, bind resolves the label by id and throws a NullPointerException naming the id if it
 * is absent.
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
import ca.eldefen.construction.TopicListRow;

public final class TopicListRowBinding implements ViewBinding {
  @NonNull
  private final TopicListRow rootView;

  @NonNull
  public final TextView topicListRowNameLabel;

  private TopicListRowBinding(@NonNull TopicListRow rootView,
      @NonNull TextView topicListRowNameLabel) {
    this.rootView = rootView;
    this.topicListRowNameLabel = topicListRowNameLabel;
  }

  @Override
  @NonNull
  public TopicListRow getRoot() {
    // Returns the TopicListRow that bind received, so the row and its label are reached through
    // one object.
    return rootView;
  }

  @NonNull
  public static TopicListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.topic_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicListRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.topic_list_row_name_label;
      TextView topicListRowNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (topicListRowNameLabel == null) {
        break missingId;
      }

      // A root that is not a TopicListRow fails this cast with ClassCastException rather than the
      // missing-view error below.
      return new TopicListRowBinding((TopicListRow) rootView, topicListRowNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
