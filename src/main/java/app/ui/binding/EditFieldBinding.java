/*
 * Binds the textfield layout: a ConstraintLayout root holding a header label, a hint label and an
 * editable field, each reached through a final typed field. Callers get an instance only from
 * inflate or bind, and bind fails fast with the absent view's resource name if any of the three
 * children cannot be found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHint;

  /**
   * Typed as AppCompatEditText, unlike the two TextView fields, so it is the one child here that
   * accepts user input.
   */
  @NonNull
  public final AppCompatEditText tvValue;

  private EditFieldBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvHeader,
      @NonNull TextView tvHint, @NonNull AppCompatEditText tvValue) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
    this.tvHint = tvHint;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here; pass null and false for a detached view, while true
   * requires a non-null parent or addView throws.
   */
  @NonNull
  public static EditFieldBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.textfield, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFieldBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported below.
    int id;
    missingId: {
      // Lookups run header, hint, value, which decides the reported id when more than one is
      // absent: with tvHint and tvValue both missing the message names tvHint.
      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvValue;
      AppCompatEditText tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of the wrong type
      // surfaces as ClassCastException rather than as the missing-view error.
      return new EditFieldBinding((ConstraintLayout) rootView, tvHeader, tvHint, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
