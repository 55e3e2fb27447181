/*
 * Binds a small layout with a ConstraintLayout root, a title, a subtitle and an icon image.
 * inflate creates the root without attaching it, adds it to parent if requested, and passes it to
 * bind. bind resolves the three children in order and either builds the binding or throws a
 * NullPointerException naming the first missing view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  private ImageTextBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately after inflation; with attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(2131559268, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      TextView titleText = ViewBindings.findChildViewById(rootView, 2131362672);
      if (titleText == null) {
        id = 2131362672;
        break missingId;
      }
      TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131362680);
      if (subtitleText == null) {
        id = 2131362680;
        break missingId;
      }
      ImageView iconImage = ViewBindings.findChildViewById(rootView, 2131362913);
      if (iconImage == null) {
        id = 2131362913;
        break missingId;
      }
      // All three lookups must succeed to get here; the root cast fails with ClassCastException if
      // the root is another view type.
      return new ImageTextBinding2((ConstraintLayout) rootView, titleText, subtitleText, iconImage);
    }
    // getResourceName turns the stored id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
