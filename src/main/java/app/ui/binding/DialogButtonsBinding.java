/*
 * Gives typed access to the two buttons, the title and the message of the items_dialog_buttons
 * layout, under a ConstraintLayout root. Either inflate overload builds the view tree and defers
 * to bind. bind looks up the four children by id and throws a NullPointerException naming the
 * first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;

public final class DialogButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView messageText;

  private DialogButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton positiveButton, @NonNull AppCompatButton negativeButton,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached form, for a view that is attached later. With no parent, the root gets no layout
   * parameters from one.
   */
  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so the value returned is the ConstraintLayout itself.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.items_dialog_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogButtonsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.positiveButton;
      AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      // The titleText field is filled from the id dialogTitleText.
      id = R.id.dialogTitleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.messageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The root cast throws
      // ClassCastException for any other root type.
      return new DialogButtonsBinding((ConstraintLayout) rootView, positiveButton, negativeButton,
          titleText, messageText);
    }
    // id holds the lookup that broke out of the block, so the message names that child's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
