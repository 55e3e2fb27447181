/*
 * Wraps a ConstraintLayout containing a ButtonCV, an AppCompatSpinner and a text label. Both
 * inflate overloads produce the root, attach it only when asked and pass it to bind. bind finds
 * the three children in order and builds the binding only if none is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.core.widgets.ButtonCV;

public final class SpinnerButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonCV button;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final TextView label;

  private SpinnerButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonCV button,
      @NonNull AppCompatSpinner spinner, @NonNull TextView label) {
    this.rootView = rootView;
    this.button = button;
    this.spinner = spinner;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent for layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root; the attach step below keeps that root
    // for bind.
    View root = inflater.inflate(2131558458, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can report it.
    int id;
    // Checks run button, spinner, label; the first null breaks out with id still on that view, so
    // the error names it. A view of the wrong class under one of these IDs throws
    // ClassCastException at the cast instead.
    missingId: {
      id = 2131362589;
      ButtonCV button = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131364791;
      AppCompatSpinner spinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = 2131365156;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found.
      return new SpinnerButtonBinding((ConstraintLayout) rootView, button, spinner, label);
    }
    // Only reached after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
