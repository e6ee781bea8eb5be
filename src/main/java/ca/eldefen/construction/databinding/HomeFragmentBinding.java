/*
 * Wraps the home_fragment layout, exposing a pager and two fragment containers as typed fields.
 * Unlike the other bindings in this package, bind does not throw for a missing view: each lookup
 * is kept as null when the view is absent, so callers must check each field before use.
 */
package ca.eldefen.construction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ca.eldefen.construction.R;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when the inflated layout has no home_pager view; the two container fields follow the same
   * rule.
   */
  @Nullable
  public final ViewPager2 homePager;

  @Nullable
  public final FragmentContainerView homeTopicFragment;

  @Nullable
  public final FragmentContainerView homeTopicListFragment;

  private HomeFragmentBinding(@NonNull View rootView, @Nullable ViewPager2 homePager,
      @Nullable FragmentContainerView homeTopicFragment,
      @Nullable FragmentContainerView homeTopicListFragment) {
    this.rootView = rootView;
    this.homePager = homePager;
    this.homeTopicFragment = homeTopicFragment;
    this.homeTopicListFragment = homeTopicListFragment;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so bind receives the layout root; addView attaches it
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // rootView is not cast, so any root view type is accepted. The lookups run independently, so
    // one missing view does not stop the others.
    ViewPager2 homePager = ViewBindings.findChildViewById(rootView, R.id.home_pager);
    FragmentContainerView homeTopicFragment = ViewBindings.findChildViewById(rootView,
        R.id.home_topic_fragment);
    FragmentContainerView homeTopicListFragment = ViewBindings.findChildViewById(rootView,
        R.id.home_topic_list_fragment);
    return new HomeFragmentBinding(rootView, homePager, homeTopicFragment, homeTopicListFragment);
  }
}
