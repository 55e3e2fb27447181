package viewsupport;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Finds a binding's child views by id. */
public final class ViewFinder {
  private ViewFinder() {
  }

  public static View findChildView(View rootView, int id) {
    return ViewBindings.findChildViewById(rootView, id);
  }
}
