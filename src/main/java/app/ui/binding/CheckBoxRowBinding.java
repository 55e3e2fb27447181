/*
 * Binds a row made of a check box, a container and a label that a layout inflates directly into a
 * given parent. inflate attaches the views to the parent, and bind resolves the three views below
 * it while keeping the parent as the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckBoxRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView label;

  private CheckBoxRowBinding(@NonNull View rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayoutCompat container, @NonNull TextView label) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required since it receives the inflated views and is then handed to bind as
    // the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(2131558976, parent);
    return bind(parent);
  }

  @NonNull
  public static CheckBoxRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can report it.
    int id;
    // Lookups run in a fixed order: check box, container, label. The first that returns null ends
    // the block, so later views are never searched and the error names only that first missing
    // one.
    missingId: {
      id = 2131365168;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131365173;
      // If the view found under this ID has another class, the cast throws ClassCastException
      // rather than the missing-view error.
      LinearLayoutCompat container =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131365177;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new CheckBoxRowBinding(rootView, checkBox, container, label);
    }
    // Reached only through a break; id still holds the ID of the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
