/*
 * Holds typed references to a label text view and a Material button inside an inflated layout.
 * inflate adds the layout's views straight into the given parent and then calls bind on that
 * parent, so the parent itself becomes the binding's root. bind can also be called alone on any
 * view that already holds both children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final MaterialButton actionButton;

  private ButtonRowBinding(@NonNull View rootView, @NonNull AppCompatTextView labelText,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the inflated views to parent, so there is no separate view
    // to return; a null parent is rejected here before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(2131558970, parent);
    return bind(parent);
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = 2131364092;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // id is updated before each lookup, so when only the button is missing the exception names
      // the button's ID, not the label's.
      id = 2131364607;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new ButtonRowBinding(rootView, labelText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
