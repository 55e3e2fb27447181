/*
 * Gives typed access to a button and three text views that a layout adds directly into a
 * caller-supplied parent. inflate attaches the layout's views to the parent. bind then looks each
 * required view up among the parent's descendants and keeps the parent itself as the root. A
 * binding is created only once all four views are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.core.widgets.ButtonCV;

public final class ButtonStatsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ButtonCV button;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private ButtonStatsBinding(@NonNull View rootView, @NonNull ButtonCV button,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.button = button;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonStatsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are placed straight into it and the parent
    // then becomes the root handed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the result to that parent; its
    // return value is not kept because binding is done against the parent.
    inflater.inflate(2131558850, parent);
    return bind(parent);
  }

  @NonNull
  public static ButtonStatsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can report it.
    int id;
    // Each failed lookup breaks out of this block with id still naming the view just searched.
    // Only a complete set reaches the return inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = 2131361944;
      ButtonCV button = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362981;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364560;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131365156;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new ButtonStatsBinding(rootView, button, firstText, secondText, thirdText);
    }
    // Turns the numeric ID into its resource name so the message shows which view was absent;
    // lookups stop at the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
