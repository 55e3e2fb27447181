/*
 * Binds two ButtonCV buttons, an image and two text views under a ConstraintLayout root, and
 * exposes them as final fields. Callers either inflate the fixed layout, with or without a parent,
 * or call bind on a view tree they already hold. Both paths end in bind, which checks the five
 * children in a fixed order and throws on the first ID it cannot find. The exception's message
 * names that ID's resource name, not its number.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.core.widgets.ButtonCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DualButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ButtonCV primaryButton;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ButtonCV secondaryButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  private DualButtonBinding(@NonNull ConstraintLayout rootLayout, @NonNull ButtonCV primaryButton,
      @NonNull AppCompatImageView iconView, @NonNull ButtonCV secondaryButton,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView descriptionText) {
    this.rootLayout = rootLayout;
    this.primaryButton = primaryButton;
    this.iconView = iconView;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static DualButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root gets no parent-based layout params and is not attached to any
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualButtonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, because the branch below calls addView
    // on it.
    View root = inflater.inflate(2131558567, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup. The exception path after the block reads it to name
      // the child that ended the chain.
      id = 2131362077;
      ButtonCV primaryButton = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131362094;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131364209;
      ButtonCV secondaryButton = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131364263;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364264;
      AppCompatTextView descriptionText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new DualButtonBinding((ConstraintLayout) rootView, primaryButton, iconView,
          secondaryButton, titleText, descriptionText);
    }
    // Runs only after a break, so id is always the last ID that was tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
