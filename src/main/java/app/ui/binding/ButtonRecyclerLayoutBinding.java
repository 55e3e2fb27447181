/*
 * Holds typed references to a button, a RecyclerView and a LinearLayoutCompat inside one layout
 * whose root is a ConstraintLayout. inflate builds the view tree and passes it to bind; bind also
 * accepts a tree built elsewhere. Both paths end in the private constructor, so an instance exists
 * only once all three views have been found. When a view is absent, bind stops at the first one
 * and throws with that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonRecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayoutCompat buttonContainer;

  private ButtonRecyclerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayoutCompat buttonContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.buttonContainer = buttonContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot set to false lets a given parent supply layout params without
    // adding the view to it. Adding is done in the next step instead, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(2131559068, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRecyclerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = 2131362316;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131364709;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131365670;
      LinearLayoutCompat buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-view message.
      return new ButtonRecyclerLayoutBinding((ConstraintLayout) rootView, actionButton, recyclerView,
          buttonContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
