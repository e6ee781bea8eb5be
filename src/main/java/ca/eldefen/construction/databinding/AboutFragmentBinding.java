/*
 * Wraps the about_fragment layout so callers reach its header label, header container and web view
 * as typed fields. inflate builds the view tree and hands it to bind. bind can also be called on
 * an existing tree, and it checks every required child before it builds an instance.
 */
package ca.eldefen.construction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.eldefen.construction.R;

public final class AboutFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aboutHeaderLabel;

  @NonNull
  public final LinearLayout aboutHeaderView;

  @NonNull
  public final WebView aboutWebView;

  private AboutFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView aboutHeaderLabel, @NonNull LinearLayout aboutHeaderView,
      @NonNull WebView aboutWebView) {
    this.rootView = rootView;
    this.aboutHeaderLabel = aboutHeaderLabel;
    this.aboutHeaderView = aboutHeaderView;
    this.aboutWebView = aboutWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the layout root (not the parent) comes back for
    // binding. A non-null parent still sizes the root's layout params.
    View root = inflater.inflate(R.layout.about_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id set to the first absent
    // view. If both header views are found and the web view is absent, the exception below names
    // about_web_view.
    missingId: {
      id = R.id.about_header_label;
      TextView aboutHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (aboutHeaderLabel == null) {
        break missingId;
      }

      id = R.id.about_header_view;
      LinearLayout aboutHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (aboutHeaderView == null) {
        break missingId;
      }

      id = R.id.about_web_view;
      WebView aboutWebView = ViewBindings.findChildViewById(rootView, id);
      if (aboutWebView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new AboutFragmentBinding((RelativeLayout) rootView, aboutHeaderLabel, aboutHeaderView,
          aboutWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
