/*
 * Wraps the main_activity layout, giving typed access to its ViewPager2 and BottomNavigationView.
 * inflate builds the tree and calls bind, which requires both views and throws, naming the first
 * one that cannot be found.
 */
package ca.eldefen.construction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ca.eldefen.construction.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by main_pager; bind refuses to build an instance without it, so this field is
   * non-null on any constructed binding.
   */
  @NonNull
  public final ViewPager2 mainPager;

  @NonNull
  public final BottomNavigationView mainTabBar;

  private MainActivityBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager2 mainPager,
      @NonNull BottomNavigationView mainTabBar) {
    this.rootView = rootView;
    this.mainPager = mainPager;
    this.mainTabBar = mainTabBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root for bind; a non-null parent
    // still gives the root its layout params.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failing lookup: if main_pager is found but main_tab_bar is not, id
    // equals R.id.main_tab_bar when the exception is built.
    missingId: {
      id = R.id.main_pager;
      ViewPager2 mainPager = ViewBindings.findChildViewById(rootView, id);
      if (mainPager == null) {
        break missingId;
      }

      id = R.id.main_tab_bar;
      BottomNavigationView mainTabBar = ViewBindings.findChildViewById(rootView, id);
      if (mainTabBar == null) {
        break missingId;
      }

      return new MainActivityBinding((RelativeLayout) rootView, mainPager, mainTabBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
