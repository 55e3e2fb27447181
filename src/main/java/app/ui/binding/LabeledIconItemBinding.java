/*
 * Binds a row whose LinearLayoutCompat root holds a title, an icon, a value and a caption view.
 * inflate creates the row detached from parent, adds it when attachToParent is set, and then calls
 * bind on the new root. bind resolves the four children in a fixed order and throws a
 * NullPointerException naming the first one missing, so callers never receive a binding with an
 * absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LabeledIconItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as plain TextView and ImageView, so any subclass found under these ids passes the casts
   * in bind.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView captionText;

  private LabeledIconItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView titleText,
      @NonNull ImageView iconView, @NonNull TextView valueText, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconView = iconView;
    this.valueText = valueText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LabeledIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131559279, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabeledIconItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Only the first missing view is reported: if both value and caption are absent, id stops at
    // 2131363394 and the caption is never looked up.
    missingId: {
      id = 2131362454;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363289;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131363394;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131363404;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The root cast comes last, after every child lookup has succeeded.
      return new LabeledIconItemBinding((LinearLayoutCompat) rootView, titleText, iconView,
          valueText, captionText);
    }
    // The message carries the resource name rather than the number, which ties the failure to a
    // named view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
