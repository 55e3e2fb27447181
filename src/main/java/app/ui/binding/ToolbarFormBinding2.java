/*
 * Binds the toolbar_form_2 layout's toolbar, information section, two inputs, two buttons and a
 * constraint Layer under a ConstraintLayout root. inflate creates the tree, optionally adds it to
 * parent, and calls bind. bind resolves each of the seven children by id and builds the binding
 * only if all are present.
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
import com.dortedex.net.R;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.features.home.views.InformationSectionCV;
import com.dortedex.net.features.registrations.views.InputTextCv;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarFormBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonCV firstButton;

  @NonNull
  public final InputTextCv firstInput;

  @NonNull
  public final InformationSectionCV info;

  @NonNull
  public final Layer layer;

  @NonNull
  public final ButtonCV secondButton;

  @NonNull
  public final InputTextCv secondInput;

  @NonNull
  public final BasicToolbarCV toolbar;

  private ToolbarFormBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ButtonCV firstButton, @NonNull InputTextCv firstInput,
      @NonNull InformationSectionCV info, @NonNull Layer layer,
      @NonNull ButtonCV secondButton, @NonNull InputTextCv secondInput,
      @NonNull BasicToolbarCV toolbar) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.firstInput = firstInput;
    this.info = info;
    this.layer = layer;
    this.secondButton = secondButton;
    this.secondInput = secondInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout params keeps the inflater from attaching. The explicit add
    // below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_form_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFormBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in the order toolbar, info, firstInput, firstButton, layer, secondButton,
      // secondInput, and the first one absent is the one named.
      id = R.id.toolbar;
      BasicToolbarCV toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.info;
      InformationSectionCV info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.firstInput;
      InputTextCv firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.firstButton;
      ButtonCV firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.layer;
      // Layer is a ConstraintLayout helper but still a View, so it is found by id like the other
      // children.
      Layer layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.secondButton;
      ButtonCV secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.secondInput;
      InputTextCv secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which differs from the lookup order. The cast
      // requires the root to be a ConstraintLayout.
      return new ToolbarFormBinding2((ConstraintLayout) rootView, firstButton, firstInput, info,
          layer, secondButton, secondInput, toolbar);
    }
    // With only secondInput missing, the six earlier checks pass, id ends as secondInput, and its
    // resource name is put in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
