/*
 * Wraps the launch_activity layout, exposing its background image, three icons and three text
 * labels as typed fields. inflate creates the view tree and passes it to bind. bind looks up all
 * seven views in a fixed order and builds an instance only when every one is found; otherwise it
 * throws, naming the first missing id.
 */
package ca.eldefen.construction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.eldefen.construction.R;

public final class LaunchActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView launchAppIcon;

  @NonNull
  public final ImageView launchBackground;

  @NonNull
  public final ImageView launchCcohsIcon;

  @NonNull
  public final TextView launchDesignedByLabel;

  @NonNull
  public final ImageView launchIhsaIcon;

  @NonNull
  public final TextView launchTitleEnglish;

  @NonNull
  public final TextView launchTitleFrench;

  /**
   * Private, so each instance comes from bind after all seven lookups have succeeded.
   */
  private LaunchActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView launchAppIcon,
      @NonNull ImageView launchBackground, @NonNull ImageView launchCcohsIcon,
      @NonNull TextView launchDesignedByLabel, @NonNull ImageView launchIhsaIcon,
      @NonNull TextView launchTitleEnglish, @NonNull TextView launchTitleFrench) {
    this.rootView = rootView;
    this.launchAppIcon = launchAppIcon;
    this.launchBackground = launchBackground;
    this.launchCcohsIcon = launchCcohsIcon;
    this.launchDesignedByLabel = launchDesignedByLabel;
    this.launchIhsaIcon = launchIhsaIcon;
    this.launchTitleEnglish = launchTitleEnglish;
    this.launchTitleFrench = launchTitleFrench;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root that bind needs; when
    // attachToParent is true the root is added to the parent afterwards.
    View root = inflater.inflate(R.layout.launch_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the id it just tried. The order of the checks decides which id is reported: if
    // launch_background and launch_title_french are both absent, the second check breaks first, so
    // only launch_background appears in the message.
    missingId: {
      id = R.id.launch_app_icon;
      ImageView launchAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (launchAppIcon == null) {
        break missingId;
      }

      id = R.id.launch_background;
      ImageView launchBackground = ViewBindings.findChildViewById(rootView, id);
      if (launchBackground == null) {
        break missingId;
      }

      id = R.id.launch_ccohs_icon;
      ImageView launchCcohsIcon = ViewBindings.findChildViewById(rootView, id);
      if (launchCcohsIcon == null) {
        break missingId;
      }

      id = R.id.launch_designed_by_label;
      TextView launchDesignedByLabel = ViewBindings.findChildViewById(rootView, id);
      if (launchDesignedByLabel == null) {
        break missingId;
      }

      id = R.id.launch_ihsa_icon;
      ImageView launchIhsaIcon = ViewBindings.findChildViewById(rootView, id);
      if (launchIhsaIcon == null) {
        break missingId;
      }

      id = R.id.launch_title_english;
      TextView launchTitleEnglish = ViewBindings.findChildViewById(rootView, id);
      if (launchTitleEnglish == null) {
        break missingId;
      }

      id = R.id.launch_title_french;
      TextView launchTitleFrench = ViewBindings.findChildViewById(rootView, id);
      if (launchTitleFrench == null) {
        break missingId;
      }

      // Throws ClassCastException rather than the NullPointerException below if the layout root is
      // not a RelativeLayout.
      return new LaunchActivityBinding((RelativeLayout) rootView, launchAppIcon, launchBackground,
          launchCcohsIcon, launchDesignedByLabel, launchIhsaIcon, launchTitleEnglish,
          launchTitleFrench);
    }
    // The resource name, not the raw integer, goes into the message so the failing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
