/*
 * Binds a RecyclerView and a text label that are inflated directly into a caller's parent, which
 * then serves as the binding's root. inflate requires a non-null parent, adds the layout to it and
 * binds against it. bind can also be called on any view that already contains both ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView label;

  private RecyclerBinding(@NonNull View rootView, @NonNull RecyclerView list,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.list = list;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the NonNull annotation is not enforced at run time; a null parent
    // fails with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate always attaches the content to the parent, so there is no attach
    // flag.
    inflater.inflate(2131558874, parent);
    // Binds the parent rather than the inflated result, so getRoot returns the parent.
    return bind(parent);
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = 2131363213;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131365156;
      AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new RecyclerBinding(rootView, list, label);
    }
    // Reports whichever of the two ids was tried last; if the list is missing, the label is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
