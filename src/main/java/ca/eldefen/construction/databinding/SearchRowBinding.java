/*
 * Wraps the search_row layout, whose root is the SearchRow view from the ca.eldefen.construction
 * package, and exposes its name and summary labels as typed fields. inflate builds a row and
 * passes it to bind, which requires both labels and throws, naming the first one missing.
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
import ca.eldefen.construction.SearchRow;

public final class SearchRowBinding implements ViewBinding {
  /**
   * Typed as SearchRow rather than a platform layout, so getRoot hands callers that type directly
   * without a cast.
   */
  @NonNull
  private final SearchRow rootView;

  @NonNull
  public final TextView searchRowNameLabel;

  @NonNull
  public final TextView searchRowSummaryLabel;

  private SearchRowBinding(@NonNull SearchRow rootView, @NonNull TextView searchRowNameLabel,
      @NonNull TextView searchRowSummaryLabel) {
    this.rootView = rootView;
    this.searchRowNameLabel = searchRowNameLabel;
    this.searchRowSummaryLabel = searchRowSummaryLabel;
  }

  @Override
  @NonNull
  public SearchRow getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the row root. A non-null parent still supplies its layout
    // params, and addView attaches it only when asked.
    View root = inflater.inflate(R.layout.search_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_row_name_label;
      TextView searchRowNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchRowNameLabel == null) {
        break missingId;
      }

      id = R.id.search_row_summary_label;
      TextView searchRowSummaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchRowSummaryLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a SearchRow, even when both labels
      // were found.
      return new SearchRowBinding((SearchRow) rootView, searchRowNameLabel, searchRowSummaryLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
