/*
 * Wraps the contact_fragment layout, exposing its header label, header container, web view and a
 * container field as typed references. inflate builds the tree and passes it to bind, which checks
 * the three child views in order and throws if one is absent.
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

public final class ContactFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contactHeaderLabel;

  @NonNull
  public final LinearLayout contactHeaderView;

  @NonNull
  public final WebView contactWebView;

  /**
   * Refers to the same object that getRoot returns, so layout changes made through either
   * reference affect both.
   */
  @NonNull
  public final RelativeLayout container;

  private ContactFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contactHeaderLabel, @NonNull LinearLayout contactHeaderView,
      @NonNull WebView contactWebView, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.contactHeaderLabel = contactHeaderLabel;
    this.contactHeaderView = contactHeaderView;
    this.contactWebView = contactWebView;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs.
    // Attaching, if asked, happens afterwards with addView, while a non-null parent still shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.contact_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it holding the first missing view's id.
    // If the header label is present but contact_header_view is not, the message names
    // contact_header_view and the web view is never looked up.
    missingId: {
      id = R.id.contact_header_label;
      TextView contactHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactHeaderLabel == null) {
        break missingId;
      }

      id = R.id.contact_header_view;
      LinearLayout contactHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (contactHeaderView == null) {
        break missingId;
      }

      id = R.id.contact_web_view;
      WebView contactWebView = ViewBindings.findChildViewById(rootView, id);
      if (contactWebView == null) {
        break missingId;
      }

      // The container is the root layout itself
      RelativeLayout container = (RelativeLayout) rootView;

      return new ContactFragmentBinding((RelativeLayout) rootView, contactHeaderLabel,
          contactHeaderView, contactWebView, container);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
