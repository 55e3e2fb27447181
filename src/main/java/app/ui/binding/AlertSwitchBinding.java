/*
 * Holds typed references to the five views of the alert_switch layout, so callers do not need to
 * look them up again. inflate puts that layout's views directly into the given parent and then
 * runs bind on the parent, so the parent becomes the root. bind also works on any view that
 * already contains these children. Every lookup must succeed; otherwise a NullPointerException
 * names the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dortedex.core.widgets.AlertCV;
import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlertSwitchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AlertCV alertView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Switch alertSwitch;

  /**
   * Only bind calls this, and only after every child lookup has returned non-null.
   */
  private AlertSwitchBinding(@NonNull View rootView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageView iconView, @NonNull AlertCV alertView,
      @NonNull ImageView imageView, @NonNull Switch alertSwitch) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconView = iconView;
    this.alertView = alertView;
    this.imageView = imageView;
    this.alertSwitch = alertSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails with the message "parent" before any inflation, because there is no
    // container to hold the layout's views or to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they are already its
    // children when bind searches it.
    inflater.inflate(R.layout.alert_switch, parent);
    return bind(parent);
  }

  @NonNull
  public static AlertSwitchBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, so a failed lookup can be reported by name.
    int id;
    // Lookups run in field order. The first null breaks out with id still set to that view's ID,
    // and the remaining lookups are skipped.
    missingId: {
      id = R.id.alert_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon_view;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.alert_view;
      AlertCV alertView = ViewBindings.findChildViewById(rootView, id);
      if (alertView == null) {
        break missingId;
      }

      id = R.id.alert_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.alert_switch;
      Switch alertSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alertSwitch == null) {
        break missingId;
      }

      return new AlertSwitchBinding(rootView, titleText, iconView, alertView, imageView,
          alertSwitch);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
