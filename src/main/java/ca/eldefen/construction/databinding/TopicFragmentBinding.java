/*
 * Wraps the views of the topic_fragment layout in one object, so callers reach the header label,
 * the header container, the three section radio buttons, their radio group and the web view
 * through typed fields instead of repeated lookups. Callers either inflate the layout, which hands
 * the new view tree to bind, or call bind on a tree they already hold. bind looks up each child by
 * id in a fixed order and throws on the first one that is absent. So a constructed instance holds
 * a non-null reference in every field, each set once in the private constructor.
 */
package ca.eldefen.construction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.eldefen.construction.R;

public final class TopicFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView topicHeaderLabel;

  @NonNull
  public final LinearLayout topicHeaderView;

  @NonNull
  public final RadioButton topicLegislationSectionButton;

  @NonNull
  public final RadioButton topicResourcesSectionButton;

  @NonNull
  public final RadioGroup topicSectionButtons;

  @NonNull
  public final RadioButton topicSummarySectionButton;

  @NonNull
  public final WebView topicWebView;

  private TopicFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView topicHeaderLabel,
      @NonNull LinearLayout topicHeaderView, @NonNull RadioButton topicLegislationSectionButton,
      @NonNull RadioButton topicResourcesSectionButton, @NonNull RadioGroup topicSectionButtons,
      @NonNull RadioButton topicSummarySectionButton, @NonNull WebView topicWebView) {
    this.rootView = rootView;
    this.topicHeaderLabel = topicHeaderLabel;
    this.topicHeaderView = topicHeaderView;
    this.topicLegislationSectionButton = topicLegislationSectionButton;
    this.topicResourcesSectionButton = topicResourcesSectionButton;
    this.topicSectionButtons = topicSectionButtons;
    this.topicSummarySectionButton = topicSummarySectionButton;
    this.topicWebView = topicWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the same object that bind received and cast, whether it came from inflate or from
    // the caller.
    return rootView;
  }

  @NonNull
  public static TopicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the root gets no layout params from a container
    // and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching is
    // always false here and is done by hand below. When attachToParent is true, parent must not be
    // null or addView fails.
    View root = inflater.inflate(R.layout.topic_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicFragmentBinding bind(@NonNull View rootView) {
    // id is declared outside the block so that after a break it still holds the id whose lookup
    // failed, and the error can name it.
    int id;
    // Each lookup either falls through to the next or breaks out of this block. Only when all
    // seven views are found does the method return from inside it.
    missingId: {
      id = R.id.topic_header_label;
      TextView topicHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (topicHeaderLabel == null) {
        break missingId;
      }

      id = R.id.topic_header_view;
      LinearLayout topicHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (topicHeaderView == null) {
        break missingId;
      }

      id = R.id.topic_legislation_section_button;
      RadioButton topicLegislationSectionButton = ViewBindings.findChildViewById(rootView, id);
      if (topicLegislationSectionButton == null) {
        break missingId;
      }

      id = R.id.topic_resources_section_button;
      RadioButton topicResourcesSectionButton = ViewBindings.findChildViewById(rootView, id);
      if (topicResourcesSectionButton == null) {
        break missingId;
      }

      id = R.id.topic_section_buttons;
      RadioGroup topicSectionButtons = ViewBindings.findChildViewById(rootView, id);
      if (topicSectionButtons == null) {
        break missingId;
      }

      id = R.id.topic_summary_section_button;
      RadioButton topicSummarySectionButton = ViewBindings.findChildViewById(rootView, id);
      if (topicSummarySectionButton == null) {
        break missingId;
      }

      id = R.id.topic_web_view;
      WebView topicWebView = ViewBindings.findChildViewById(rootView, id);
      if (topicWebView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new TopicFragmentBinding((RelativeLayout) rootView, topicHeaderLabel, topicHeaderView,
          topicLegislationSectionButton, topicResourcesSectionButton, topicSectionButtons,
          topicSummarySectionButton, topicWebView);
    }
    // This is reached only through a break. getResourceName turns the failing id into its
    // package:type/entry name, so a missing web view is reported by its topic_web_view entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
