/*
 * Binds a ConstraintLayout-rooted layout that holds an icon image, a ButtonCV button and a
 * TextToolbarCv toolbar. Two inflate overloads lead to one path: create the tree, optionally
 * attach it to parent, then bind. bind resolves the three children by id in order and throws for
 * the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.features.registrations.views.TextToolbarCv;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A binding exists only after bind has confirmed all three views, so callers can use the fields
 * without null checks.
 */
public final class ImageButtonTextToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ButtonCV button;

  @NonNull
  public final TextToolbarCv toolbar;

  private ImageButtonTextToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull ButtonCV button, @NonNull TextToolbarCv toolbar) {
    this.rootView = rootView;
    this.icon = icon;
    this.button = button;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching. With no container, the root's own layout attributes are
   * not turned into layout parameters until the caller adds it to one.
   */
  @NonNull
  public static ImageButtonTextToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ImageButtonTextToolbarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558529, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static ImageButtonTextToolbarBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failure can report its resource name.
    int id;
    // The icon is checked first, then the button, then the toolbar. If the button is absent, id
    // remains 2131364540 and the toolbar is never looked up.
    missingId: {
      id = 2131362015;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131364540;
      ButtonCV button = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131364542;
      TextToolbarCv toolbar = (TextToolbarCv) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ImageButtonTextToolbarBinding((ConstraintLayout) rootView, icon, button, toolbar);
    }
    // The id left by the failed step is resolved to its name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
