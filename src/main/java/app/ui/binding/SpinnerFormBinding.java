/*
 * Gives typed access to the spinner, frame, icon, input and title views of the spinner_form layout
 * under a ConstraintLayout root. inflate builds the tree and calls bind, which resolves all five
 * children by id before constructing the binding. If any one is missing, it throws with that
 * view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpinnerFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final AppCompatTextView title;

  private SpinnerFormBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout layout,
      @NonNull AppCompatImageView icon, @NonNull AppCompatEditText input,
      @NonNull AppCompatSpinner spinner, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.layout = layout;
    this.icon = icon;
    this.input = input;
    this.spinner = spinner;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. The root is added afterward when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.spinner_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerFormBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the message after a break names the absent view.
    int id;
    missingId: {
      // Checks run spinner, layout, inputIcon, input, inputTitle. With both input and inputTitle
      // absent, id is input when the break happens, so only input is named.
      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.inputIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.input;
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.inputTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; otherwise ClassCastException is thrown, even
      // after all lookups succeed.
      return new SpinnerFormBinding((ConstraintLayout) rootView, layout, icon, input, spinner,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
