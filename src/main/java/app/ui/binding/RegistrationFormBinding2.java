/*
 * Exposes the toolbar, information section, number field and submit button of registration_form
 * under a ConstraintLayout root. inflate creates the tree and defers to bind. bind resolves the
 * four ids in order and either wraps the views or throws a NullPointerException naming the first
 * one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.features.home.views.InformationSectionCV;
import com.dortedex.net.features.registrations.views.NumberFieldCv;

public final class RegistrationFormBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id formToolbar.
   */
  @NonNull
  public final BasicToolbarCV toolbar;

  @NonNull
  public final InformationSectionCV infoSection;

  @NonNull
  public final NumberFieldCv numberField;

  @NonNull
  public final ButtonCV submitButton;

  private RegistrationFormBinding2(@NonNull ConstraintLayout rootView,
      @NonNull BasicToolbarCV toolbar, @NonNull InformationSectionCV infoSection,
      @NonNull NumberFieldCv numberField, @NonNull ButtonCV submitButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.infoSection = infoSection;
    this.numberField = numberField;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation, the same as passing a null parent and false. The root then gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static RegistrationFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the ConstraintLayout itself. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.registration_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationFormBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each break leaves id at the failed lookup and skips the return below.
    missingId: {
      id = R.id.formToolbar;
      BasicToolbarCV toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.infoSection;
      InformationSectionCV infoSection = ViewBindings.findChildViewById(rootView, id);
      if (infoSection == null) {
        break missingId;
      }

      id = R.id.numberField;
      NumberFieldCv numberField = ViewBindings.findChildViewById(rootView, id);
      if (numberField == null) {
        break missingId;
      }

      id = R.id.submitButton;
      ButtonCV submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a ConstraintLayout, after all
      // four children were found.
      return new RegistrationFormBinding2((ConstraintLayout) rootView, toolbar, infoSection,
          numberField, submitButton);
    }
    // For example, a form missing only submitButton fails here with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
