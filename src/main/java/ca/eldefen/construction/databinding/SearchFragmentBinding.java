/*
 * Wraps the search_fragment layout, exposing its header label, header container, result list and
 * SearchView as typed fields. inflate builds the view tree and passes it to bind. bind requires
 * all four views, checks them in a fixed order, and throws, naming the first missing one.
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
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.eldefen.construction.R;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView searchHeaderLabel;

  @NonNull
  public final LinearLayout searchHeaderView;

  @NonNull
  public final ListView searchListView;

  @NonNull
  public final SearchView searchSearchBar;

  /**
   * Private, so an instance exists only after bind has found all four views.
   */
  private SearchFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView searchHeaderLabel, @NonNull LinearLayout searchHeaderView,
      @NonNull ListView searchListView, @NonNull SearchView searchSearchBar) {
    this.rootView = rootView;
    this.searchHeaderLabel = searchHeaderLabel;
    this.searchHeaderView = searchHeaderView;
    this.searchListView = searchListView;
    this.searchSearchBar = searchSearchBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent; the
    // optional attach happens afterwards with addView.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id, so breaking out leaves id on the view that failed. If the
    // header views and list are present but search_search_bar is absent, the message names
    // search_search_bar.
    missingId: {
      id = R.id.search_header_label;
      TextView searchHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderLabel == null) {
        break missingId;
      }

      id = R.id.search_header_view;
      LinearLayout searchHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderView == null) {
        break missingId;
      }

      id = R.id.search_list_view;
      ListView searchListView = ViewBindings.findChildViewById(rootView, id);
      if (searchListView == null) {
        break missingId;
      }

      id = R.id.search_search_bar;
      SearchView searchSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchSearchBar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top-level view is not a
      // RelativeLayout.
      return new SearchFragmentBinding((RelativeLayout) rootView, searchHeaderLabel,
          searchHeaderView, searchListView, searchSearchBar);
    }
    // getResourceName converts the stored integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
