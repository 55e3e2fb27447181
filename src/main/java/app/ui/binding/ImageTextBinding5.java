/*
 * Binds the image_text layout, an image and three text views, onto a caller-owned parent rather
 * than onto a root of its own. inflate requires that parent, inflates the layout into it and then
 * binds the parent itself. As a result getRoot returns the caller's ViewGroup, and the bound
 * children are its descendants.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;

public final class ImageTextBinding5 implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imgAdd;

  @NonNull
  public final AppCompatTextView textInfo;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textValue;

  private ImageTextBinding5(@NonNull View rootView, @NonNull AppCompatImageView imgAdd,
      @NonNull AppCompatTextView textInfo, @NonNull AppCompatTextView textTitle,
      @NonNull AppCompatTextView textValue) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.textInfo = textInfo;
    this.textTitle = textTitle;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding5 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected up front, with "parent" as the message, because the layout is attached to this view
    // and it becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the inflated views to it. The
    // return value is ignored, and the lookups run on parent instead.
    inflater.inflate(R.layout.image_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ImageTextBinding5 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.imgAdd;
      AppCompatImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.textInfo;
      AppCompatTextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textValue;
      AppCompatTextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so any View whose tree holds the four ids can
      // be bound.
      return new ImageTextBinding5(rootView, imgAdd, textInfo, textTitle, textValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
