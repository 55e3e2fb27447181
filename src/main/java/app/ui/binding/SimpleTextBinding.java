/*
 * Turns the simple_text layout into typed references to its views. inflate builds the tree and
 * passes the root to bind. bind finds the divider and the label text by id, in that order, and
 * throws NullPointerException naming the first one missing. When both are found, the root is cast
 * to ConstraintLayout and the binding is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SimpleTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView labelText;

  private SimpleTextBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.divider = divider;
    this.labelText = labelText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root, and addView attaches it when asked. That
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.simple_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first null lookup breaks out with id naming that view, so a missing divider is reported
    // even if labelText is also absent.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.labelText;
      AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new SimpleTextBinding((ConstraintLayout) rootView, divider, labelText);
    }
    // getResourceName gives the id's package:type/name string, for example a message ending in
    // id/labelText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
