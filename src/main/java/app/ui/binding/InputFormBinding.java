/*
 * Binds the input_form layout, whose toolbar, texts, three InputTextCv fields and submit button
 * sit under a ConstraintLayout root. Callers either use the one-argument inflate for a standalone
 * tree, or pass a parent and choose whether to attach. Both routes end in bind, which resolves the
 * children in a fixed order and returns the binding only when all are found. The first absent
 * child stops the search and is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.features.registrations.views.InputTextCv;

public final class InputFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BasicToolbarCV toolbar;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final InputTextCv firstInput;

  @NonNull
  public final InputTextCv secondInput;

  @NonNull
  public final ButtonCV submitButton;

  @NonNull
  public final InputTextCv thirdInput;

  @NonNull
  public final AppCompatTextView footerText;

  private InputFormBinding(@NonNull ConstraintLayout rootView, @NonNull BasicToolbarCV toolbar,
      @NonNull AppCompatTextView headerText, @NonNull InputTextCv firstInput,
      @NonNull InputTextCv secondInput, @NonNull ButtonCV submitButton,
      @NonNull InputTextCv thirdInput, @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.headerText = headerText;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.submitButton = submitButton;
    this.thirdInput = thirdInput;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach set to false, the root gets no parent-derived layout params
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the view returned here is the layout's own root, and a non-null
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.input_form, parent, false);
    // A true flag with a null parent, possible only through this overload, fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputFormBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.toolbar;
      BasicToolbarCV toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.header_text;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.input1;
      InputTextCv firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.input2;
      InputTextCv secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.submit_button;
      ButtonCV submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Lookup order differs from field order: submitButton is checked before thirdInput. So when
      // both are missing, the error names submit_button.
      id = R.id.input3;
      InputTextCv thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      // The footer field reads form_footer_text, not a plain footer id, so the field name and the
      // id must be edited together.
      id = R.id.form_footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root cast runs last. A root that is not a ConstraintLayout throws ClassCastException
      // here rather than the missing-view error.
      return new InputFormBinding((ConstraintLayout) rootView, toolbar, headerText, firstInput,
          secondInput, submitButton, thirdInput, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
