/*
 * Binds a layout whose root is a LinearLayoutCompat holding one text view and two image views. The
 * root is exposed twice, through getRoot and through the container field. The three children are
 * resolved by id in bind, which inflate calls after creating the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The same object as rootView; bind assigns the cast root here instead of looking it up by id.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  private LinearItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container, @NonNull AppCompatTextView text,
      @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon) {
    this.rootView = rootView;
    this.container = container;
    this.text = text;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root gets the parent's layout params without being added; addView
    // below attaches it only on request, and that path needs a non-null parent.
    View root = inflater.inflate(2131559329, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another class fails with
      // ClassCastException ahead of any missing-view check. The container is taken directly from
      // the root rather than looked up by id.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = 2131362542;
      AppCompatTextView text = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = 2131363819;
      AppCompatImageView firstIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131364646;
      AppCompatImageView secondIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so both arguments are the same object.
      return new LinearItemBinding((LinearLayoutCompat) rootView, container, text, firstIcon,
          secondIcon);
    }
    // For example, if text and firstIcon resolve but secondIcon does not, id still holds the last
    // value assigned, and that resource's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
