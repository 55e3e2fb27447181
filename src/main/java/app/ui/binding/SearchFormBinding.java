/*
 * Gives typed access to a form laid out in a ConstraintLayout: an icon, an edit text inside a
 * LinearLayoutCompat container, a ButtonCV and four text labels. inflate builds the root and
 * attaches it only when asked, then bind locates the eight children by ID one after another. A
 * binding is returned only when all eight are found. Otherwise the first missing view's resource
 * name is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.core.widgets.ButtonCV;

public final class SearchFormBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout; bind casts the passed view, so binding any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final LinearLayoutCompat inputContainer;

  @NonNull
  public final ButtonCV button;

  @NonNull
  public final AppCompatTextView labelFirst;

  @NonNull
  public final AppCompatTextView labelSecond;

  @NonNull
  public final AppCompatTextView labelThird;

  @NonNull
  public final AppCompatTextView labelFourth;

  private SearchFormBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatEditText input, @NonNull LinearLayoutCompat inputContainer,
      @NonNull ButtonCV button, @NonNull AppCompatTextView labelFirst,
      @NonNull AppCompatTextView labelSecond, @NonNull AppCompatTextView labelThird,
      @NonNull AppCompatTextView labelFourth) {
    this.rootView = rootView;
    this.icon = icon;
    this.input = input;
    this.inputContainer = inputContainer;
    this.button = button;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.labelFourth = labelFourth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root. With true, the inflater would return
    // the parent instead, which bind could not treat as this form's root.
    View root = inflater.inflate(2131558762, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFormBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can report it.
    int id;
    // Lookup order is icon, input, container, button, then the four labels. The break on null
    // leaves id set to the view just searched. For example, if only the third label is absent, the
    // first six steps pass and id ends at that label's ID.
    missingId: {
      id = 2131362623;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362721;
      // Each cast throws ClassCastException if the view under the ID has another class; that
      // failure bypasses the missing-view message.
      AppCompatEditText input = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131363400;
      LinearLayoutCompat inputContainer =
          (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = 2131364720;
      ButtonCV button = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131365040;
      AppCompatTextView labelFirst =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = 2131365044;
      AppCompatTextView labelSecond =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = 2131365118;
      AppCompatTextView labelThird =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThird == null) {
        break missingId;
      }

      id = 2131365156;
      AppCompatTextView labelFourth =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFourth == null) {
        break missingId;
      }

      // All eight references are non-null here, matching the NonNull fields.
      return new SearchFormBinding((ConstraintLayout) rootView, icon, input, inputContainer, button,
          labelFirst, labelSecond, labelThird, labelFourth);
    }
    // Only reached through a break; getResourceName turns id into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
