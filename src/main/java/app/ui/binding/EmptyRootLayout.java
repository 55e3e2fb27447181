/*
 * Wraps a layout that has no bound children: inflate builds the tree, attaches it on request and
 * passes it to bind, which only checks the root and stores it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

/**
 * This layout is empty, only has a parent root layout.
 */
public final class EmptyRootLayout implements ViewBinding {
  @NonNull
  private final View rootView;

  private EmptyRootLayout(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyRootLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added to parent only when asked; parent must not be null
    // in that case.
    View root = inflater.inflate(2131559339, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyRootLayout bind(@NonNull View rootView) {
    // With no child views to look up, a null root is the only failure, reported with the
    // parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmptyRootLayout(rootView);
  }
}
