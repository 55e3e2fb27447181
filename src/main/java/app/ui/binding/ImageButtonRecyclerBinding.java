/*
 * Binds a ConstraintLayout-rooted layout that holds an ImageButton, a RecyclerView list and a
 * title text view. inflate creates the tree and optionally attaches it before bind resolves the
 * three children by id. Any missing child stops binding with an exception that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set once in the private constructor, which only bind calls.
 */
public final class ImageButtonRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView title;

  private ImageButtonRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton button, @NonNull RecyclerView list, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.button = button;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent only provides layout parameters to the inflater. Attaching happens through addView, so
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ImageButtonRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131559551, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; otherwise the cast at construction fails after all
   * lookups have succeeded.
   */
  @NonNull
  public static ImageButtonRecyclerBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failure can report its resource name.
    int id;
    // Lookups run button, list, title. A break on the first null skips the rest, so a layout
    // missing both list and title reports only the list's id.
    missingId: {
      id = 2131362621;
      ImageButton button = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362864;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131365156;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ImageButtonRecyclerBinding((ConstraintLayout) rootView, button, list, title);
    }
    // Converts the last tried id to its resource name so the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
