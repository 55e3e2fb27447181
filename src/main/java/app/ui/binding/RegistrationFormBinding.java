/*
 * Binds a toolbar, a text input, an information section and a submit button from a
 * ConstraintLayout-rooted form layout into final typed fields. The one-argument inflate delegates
 * with no parent, and the three-argument form inflates the layout detached and attaches it if
 * asked; both end in bind. bind resolves the four children in order and throws for the first one
 * missing, so a returned binding always holds all four.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.features.home.views.InformationSectionCV;
import com.dortedex.net.features.registrations.views.InputTextCv;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RegistrationFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BasicToolbarCV toolbar;

  @NonNull
  public final InputTextCv inputText;

  @NonNull
  public final InformationSectionCV infoSection;

  @NonNull
  public final ButtonCV submitButton;

  private RegistrationFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull BasicToolbarCV toolbar, @NonNull InputTextCv inputText,
      @NonNull InformationSectionCV infoSection, @NonNull ButtonCV submitButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.inputText = inputText;
    this.infoSection = infoSection;
    this.submitButton = submitButton;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static RegistrationFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationFormBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root that bind casts; addView then
    // attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(2131559193, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationFormBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each of the four lookups, so a break exits with id naming the missing
    // view; for example, a missing submit button leaves id at the last ID.
    missingId: {
      id = 2131362134;
      BasicToolbarCV toolbar = (BasicToolbarCV) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363281;
      InputTextCv inputText = (InputTextCv) ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = 2131363410;
      InformationSectionCV infoSection = (InformationSectionCV) ViewBindings.findChildViewById(rootView, id);
      if (infoSection == null) {
        break missingId;
      }

      id = 2131364796;
      ButtonCV submitButton = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new RegistrationFormBinding((ConstraintLayout) rootView, toolbar, inputText,
          infoSection, submitButton);
    }
    // The resource name of the recorded id goes into the message so that the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
