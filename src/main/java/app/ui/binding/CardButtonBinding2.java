/*
 * Binds a layout whose root is a LinearLayoutCompat to typed fields for a button, a text view, a
 * CardView and an inner LinearLayoutCompat, so callers reach these views without repeated lookups.
 * Only bind is offered here: the caller supplies an already inflated root, bind looks up each
 * child by id in a fixed order, and it either builds the immutable holder or throws with the
 * resource name of the first id it could not find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;

public final class CardButtonBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton buttonUsage;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final CardView viewParent;

  @NonNull
  public final LinearLayoutCompat viewParentChild;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private CardButtonBinding2(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton buttonUsage, @NonNull AppCompatTextView textView,
      @NonNull CardView viewParent, @NonNull LinearLayoutCompat viewParentChild) {
    this.rootView = rootView;
    this.buttonUsage = buttonUsage;
    this.textView = textView;
    this.viewParent = viewParent;
    this.viewParentChild = viewParentChild;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CardButtonBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.button_usage;
      AppCompatButton buttonUsage = ViewBindings.findChildViewById(rootView, id);
      if (buttonUsage == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view_parent;
      CardView viewParent = ViewBindings.findChildViewById(rootView, id);
      if (viewParent == null) {
        break missingId;
      }

      id = R.id.view_parent_child;
      LinearLayoutCompat viewParentChild = ViewBindings.findChildViewById(rootView, id);
      if (viewParentChild == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and only after all four children were found, so a
      // root of another class fails here with ClassCastException instead of the missing-view
      // error.
      return new CardButtonBinding2((LinearLayoutCompat) rootView, buttonUsage, textView,
          viewParent, viewParentChild);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
