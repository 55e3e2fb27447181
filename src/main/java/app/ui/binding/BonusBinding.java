/*
 * Binds a layout whose root is a ConstraintLayout holding a BonusCV and exposes both as typed
 * fields; inflate creates the tree, and bind resolves the BonusCV by ID or throws if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.net.customViews.BonusCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BonusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BonusCV bonusView;

  @NonNull
  public final ConstraintLayout contentLayout;

  private BonusBinding(@NonNull ConstraintLayout rootView, @NonNull BonusCV bonusView,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.bonusView = bonusView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static BonusBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root that bind expects; attaching is
    // done separately through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131559256, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362237;
      BonusCV bonusView = (BonusCV) ViewBindings.findChildViewById(rootView, id);
      if (bonusView == null) {
        break missingId;
      }

      // Not looked up by ID: contentLayout is the root itself, so this field and getRootLayout
      // return the same object.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new BonusBinding((ConstraintLayout) rootView, bonusView, contentLayout);
    }
    // Reached only through the break, so id names the missing BonusCV ID, and the resource name
    // makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
