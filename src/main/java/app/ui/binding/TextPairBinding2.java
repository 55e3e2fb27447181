/*
 * Binds a layout with a ConstraintLayout root and two text views. inflate creates the root
 * detached, adds it to parent only when asked, and passes it to bind. bind finds firstText and
 * then secondText, throwing a NullPointerException with the resource name of the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextPairBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private TextPairBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextPairBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true makes the following addView throw
    // NullPointerException.
    View root = inflater.inflate(2131559204, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextPairBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      TextView firstText = ViewBindings.findChildViewById(rootView, 2131365156);
      if (firstText == null) {
        id = 2131365156;
        break missingId;
      }
      // secondText is looked up only once firstText exists, so a layout missing both reports
      // firstText.
      TextView secondText = ViewBindings.findChildViewById(rootView, 2131365614);
      if (secondText == null) {
        id = 2131365614;
        break missingId;
      }
      // Both texts were found by now; a root that is not a ConstraintLayout still fails the cast
      // with ClassCastException.
      return new TextPairBinding2((ConstraintLayout) rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
