/*
 * Binds one inflated layout to typed references for its back button, two ButtonCV buttons, an icon
 * and two text views, so callers reach them as final fields instead of repeated lookups. Both
 * inflate overloads inflate the layout without attaching it, add it to a parent if asked, and then
 * hand the root to bind. bind resolves each child by ID and builds the instance through the
 * private constructor. bind can also be called on its own for a view tree that already exists, and
 * it throws rather than return a partial binding when any child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.core.widgets.ButtonCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionPanelBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRootLayout and getRoot, so callers cannot replace the
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final ButtonCV primaryButton;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ButtonCV secondaryButton;

  private ActionPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull ButtonCV primaryButton,
      @NonNull AppCompatImageView iconView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ButtonCV secondaryButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.primaryButton = primaryButton;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.secondaryButton = secondaryButton;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Same object as getRootLayout, typed as View for the ViewBinding override.
    return getRootLayout();
  }

  @NonNull
  public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the returned root is detached and gets no layout params from
    // a parent; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent; with true it would return parent, and bind would cast and search the wrong
    // view. parent is still used to build layout params, and attachToParent true needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(2131558533, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id holding the first child not found,
    // checked in this fixed order among rootView's descendants.
    missingId: {
      id = 2131362617;
      AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131362866;
      ButtonCV primaryButton = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131363184;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131364961;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365156;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131365181;
      ButtonCV secondaryButton = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; a root of any other type fails here
      // with ClassCastException even after all six children were found.
      return new ActionPanelBinding((ConstraintLayout) rootView, backButton, primaryButton,
          iconView, titleText, subtitleText, secondaryButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; for
    // example, if the fourth lookup fails, the message names the ID used for titleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
