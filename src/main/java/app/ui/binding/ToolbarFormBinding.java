/*
 * Gives typed access to a ConstraintLayout-rooted form with a toolbar, a ConstraintLayout Layer,
 * two information sections, two text inputs and a button. Either inflate overload builds the tree
 * and sends it to bind. bind checks the seven children in order and returns a binding only when
 * all of them are present. Otherwise it throws with the missing resource's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.features.home.views.InformationSectionCV;
import com.dortedex.net.features.registrations.views.InputTextCv;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final BasicToolbarCV toolbar;

  /**
   * Layer is a ConstraintLayout helper that acts on the views it references. bind still requires
   * it as a child like any other view.
   */
  @NonNull
  public final Layer layer;

  @NonNull
  public final InformationSectionCV firstInfoSection;

  /**
   * nameInput and phoneInput share the class InputTextCv, so the casts cannot tell them apart;
   * only the ID decides which field gets which view.
   */
  @NonNull
  public final InputTextCv nameInput;

  @NonNull
  public final ButtonCV button;

  @NonNull
  public final InputTextCv phoneInput;

  @NonNull
  public final InformationSectionCV secondInfoSection;

  private ToolbarFormBinding(@NonNull ConstraintLayout rootLayout, @NonNull BasicToolbarCV toolbar,
      @NonNull Layer layer, @NonNull InformationSectionCV firstInfoSection,
      @NonNull InputTextCv nameInput, @NonNull ButtonCV button, @NonNull InputTextCv phoneInput,
      @NonNull InformationSectionCV secondInfoSection) {
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.layer = layer;
    this.firstInfoSection = firstInfoSection;
    this.nameInput = nameInput;
    this.button = button;
    this.phoneInput = phoneInput;
    this.secondInfoSection = secondInfoSection;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ToolbarFormBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the root is never attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the form's own root, which keeps the return value
    // independent of whether a parent was passed.
    View root = inflater.inflate(2131559191, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // With the button missing, for example, id holds the fifth value at the break and that
    // resource's name is reported.
    missingId: {
      id = 2131362134;
      BasicToolbarCV toolbar = (BasicToolbarCV) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131362290;
      Layer layer = (Layer) ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = 2131363319;
      InformationSectionCV firstInfoSection = (InformationSectionCV) ViewBindings.findChildViewById(rootView, id);
      if (firstInfoSection == null) {
        break missingId;
      }

      id = 2131363320;
      InputTextCv nameInput = (InputTextCv) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = 2131364208;
      ButtonCV button = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131364386;
      InputTextCv phoneInput = (InputTextCv) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = 2131365719;
      InformationSectionCV secondInfoSection = (InformationSectionCV) ViewBindings.findChildViewById(rootView, id);
      if (secondInfoSection == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; a different root type throws ClassCastException here.
      return new ToolbarFormBinding((ConstraintLayout) rootView, toolbar, layer, firstInfoSection,
          nameInput, button, phoneInput, secondInfoSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
