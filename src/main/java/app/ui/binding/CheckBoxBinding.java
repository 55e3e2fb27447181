/*
 * Wraps the add_gopack_layout tree in a holder of typed references: a ConstraintLayout root with a
 * title, a checkbox and three more text views. inflate builds the tree, may add it to a parent,
 * and then hands it to bind. bind resolves each child by id and either returns the holder or
 * throws with the name of the first missing id. All fields are final and are set once, in the
 * private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;

public final class CheckBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addGopackTitle;

  @NonNull
  public final AppCompatCheckBox fProfileAddCheckbox;

  @NonNull
  public final AppCompatTextView fProfileAddGopackInfo;

  /**
   * Same object as rootView, because bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout fProfileAddGopackView;

  @NonNull
  public final AppCompatTextView fProfileAddGopackprice;

  @NonNull
  public final AppCompatTextView fProfileAddGopacktips;

  private CheckBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addGopackTitle,
      @NonNull AppCompatCheckBox fProfileAddCheckbox,
      @NonNull AppCompatTextView fProfileAddGopackInfo,
      @NonNull ConstraintLayout fProfileAddGopackView,
      @NonNull AppCompatTextView fProfileAddGopackprice,
      @NonNull AppCompatTextView fProfileAddGopacktips) {
    this.rootView = rootView;
    this.addGopackTitle = addGopackTitle;
    this.fProfileAddCheckbox = fProfileAddCheckbox;
    this.fProfileAddGopackInfo = fProfileAddGopackInfo;
    this.fProfileAddGopackView = fProfileAddGopackView;
    this.fProfileAddGopackprice = fProfileAddGopackprice;
    this.fProfileAddGopacktips = fProfileAddGopacktips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from the
    // parent without adding the view, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.add_gopack_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckBoxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.add_gopack_title;
      AppCompatTextView addGopackTitle = ViewBindings.findChildViewById(rootView, id);
      if (addGopackTitle == null) {
        break missingId;
      }

      id = R.id.f_profile_add_checkbox;
      // The lookup's generic result is cast on assignment, so a view of another class under this
      // id fails with ClassCastException rather than the missing-view error.
      AppCompatCheckBox fProfileAddCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (fProfileAddCheckbox == null) {
        break missingId;
      }

      id = R.id.f_profile_add_gopack_info;
      AppCompatTextView fProfileAddGopackInfo = ViewBindings.findChildViewById(rootView, id);
      if (fProfileAddGopackInfo == null) {
        break missingId;
      }

      // Taken from the root itself instead of searched for among its children. A root that is not
      // a ConstraintLayout throws ClassCastException here, but only after the three lookups above
      // succeeded, so a missing title, checkbox or info view is reported first.
      ConstraintLayout fProfileAddGopackView = (ConstraintLayout) rootView;

      id = R.id.f_profile_add_gopackprice;
      AppCompatTextView fProfileAddGopackprice = ViewBindings.findChildViewById(rootView, id);
      if (fProfileAddGopackprice == null) {
        break missingId;
      }

      id = R.id.f_profile_add_gopacktips;
      AppCompatTextView fProfileAddGopacktips = ViewBindings.findChildViewById(rootView, id);
      if (fProfileAddGopacktips == null) {
        break missingId;
      }

      return new CheckBoxBinding((ConstraintLayout) rootView, addGopackTitle, fProfileAddCheckbox,
          fProfileAddGopackInfo, fProfileAddGopackView, fProfileAddGopackprice,
          fProfileAddGopacktips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
