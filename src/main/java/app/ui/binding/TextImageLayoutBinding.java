/*
 * Binds a title text and an icon from R.layout.text_image_layout under a ConstraintLayout root.
 * inflate builds the tree and can attach it to a parent, then bind finds both views or throws
 * naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextImageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.imageTitleText, and iconImage under R.id.imageIcon.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  private TextImageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView iconImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static TextImageLayoutBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, named in the error if it is missing
    int id;
    // The icon is looked up only after the title is found, so with both absent the error names
    // imageTitleText.
    missingId: {
      id = R.id.imageTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText != null) {
        id = R.id.imageIcon;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
          // The root must be a ConstraintLayout, or this cast throws ClassCastException.
          return new TextImageLayoutBinding((ConstraintLayout) rootView, titleText, iconImage);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TextImageLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that addView runs only when attachToParent is true, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.text_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
