/*
 * Holds typed references to the views of the topic_list_fragment layout: the header label, its
 * container and the list view. inflate builds the view tree and forwards it to bind. bind looks up
 * the three children by id in order and stops at the first missing one with a NullPointerException
 * naming that id. An instance exists only when all three were found, so its fields are never null.
 */
package ca.eldefen.construction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.eldefen.construction.R;

public final class TopicListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView topicListHeaderLabel;

  @NonNull
  public final LinearLayout topicListHeaderView;

  @NonNull
  public final ListView topicListTopicList;

  private TopicListFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView topicListHeaderLabel, @NonNull LinearLayout topicListHeaderView,
      @NonNull ListView topicListTopicList) {
    this.rootView = rootView;
    this.topicListHeaderLabel = topicListHeaderLabel;
    this.topicListHeaderView = topicListHeaderView;
    this.topicListTopicList = topicListTopicList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added to parent explicitly,
    // which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.topic_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the id that failed. For example, if the list view is absent it
    // is R.id.topic_list_topic_list, and the message names that entry.
    missingId: {
      id = R.id.topic_list_header_label;
      TextView topicListHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (topicListHeaderLabel == null) {
        break missingId;
      }

      id = R.id.topic_list_header_view;
      LinearLayout topicListHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (topicListHeaderView == null) {
        break missingId;
      }

      id = R.id.topic_list_topic_list;
      ListView topicListTopicList = ViewBindings.findChildViewById(rootView, id);
      if (topicListTopicList == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; otherwise a ClassCastException is
      // thrown rather than the missing-view error.
      return new TopicListFragmentBinding((RelativeLayout) rootView, topicListHeaderLabel,
          topicListHeaderView, topicListTopicList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
