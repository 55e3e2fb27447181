/*
 * Gives typed access to a close button, a title and a RecyclerView in a ConstraintLayout-rooted
 * layout. inflate builds the tree detached and can add it to a parent. bind finds the three
 * children by ID in order and builds the instance, or throws naming the first one it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RecyclerView listView;

  private ListHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull AppCompatTextView titleText, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.listView = listView;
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
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view as the layout's own root, which bind casts to
    // ConstraintLayout; adding it to parent afterwards places the root in parent just as attaching
    // during inflate would.
    View root = inflater.inflate(2131558791, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that the break leaves it at the failing one; for
    // example, a missing RecyclerView leaves id at the last of the three IDs.
    missingId: {
      id = 2131362621;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131363187;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363675;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type throws ClassCastException
      // even though all children were found.
      return new ListHeaderBinding((ConstraintLayout) rootView, closeButton, titleText, listView);
    }
    // The numeric id becomes a resource name so that the exception message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
