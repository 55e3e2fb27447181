/*
 * Wraps the form_toolbar layout, keeping its ConstraintLayout root and seven children: a submit
 * button, a toolbar, two text views, two InputTextCv inputs and a constraint Layer helper. The two
 * inflate overloads end in bind, which finds each child by id in one fixed order and throws a
 * NullPointerException naming the first one absent. The private constructor only stores what bind
 * hands it, so every field is set once and is never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.features.registrations.views.InputTextCv;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormToolbarBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootLayout;

   @NonNull
   public final ButtonCV submitButton;

   @NonNull
   public final BasicToolbarCV toolbar;

   @NonNull
   public final AppCompatTextView titleText;

   @NonNull
   public final InputTextCv firstInput;

   @NonNull
   public final Layer barrierLayer;

   @NonNull
   public final AppCompatTextView subtitleText;

   @NonNull
   public final InputTextCv secondInput;

   private FormToolbarBinding(@NonNull ConstraintLayout rootLayout,
       @NonNull ButtonCV submitButton, @NonNull BasicToolbarCV toolbar,
       @NonNull AppCompatTextView titleText, @NonNull InputTextCv firstInput,
       @NonNull Layer barrierLayer, @NonNull AppCompatTextView subtitleText,
       @NonNull InputTextCv secondInput) {
      this.rootLayout = rootLayout;
      this.submitButton = submitButton;
      this.toolbar = toolbar;
      this.titleText = titleText;
      this.firstInput = firstInput;
      this.barrierLayer = barrierLayer;
      this.subtitleText = subtitleText;
      this.secondInput = secondInput;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return rootLayout;
   }

   @NonNull
   public static FormToolbarBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent is given, so the root is left unattached and the caller must add getRoot() to a
      // view hierarchy.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FormToolbarBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
      // The parent, when given, is used only to build the root's layout params; the manual addView
      // below does the attaching, so bind always gets the inflated root.
      View root_ = inflater.inflate(R.layout.form_toolbar, root, false);
      if (attachToRoot) {
         root.addView(root_);
      }
      return bind(root_);
   }

   @NonNull
   public static FormToolbarBinding bind(@NonNull View rootView) {
      // The id of the last lookup is kept so a missing view can be reported by name.
      int id;
      // The lookups run submit button, toolbar, title, first input, layer, subtitle, second input;
      // id is updated before each one, so a break leaves it naming the view that was not found.
      missingId: {
        id = R.id.submitButton;
        ButtonCV submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
          break missingId;
        }

        id = R.id.toolbar;
        BasicToolbarCV toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        id = R.id.formTitleText;
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = R.id.firstInput;
        InputTextCv firstInput = ViewBindings.findChildViewById(rootView, id);
        if (firstInput == null) {
          break missingId;
        }

        // The Layer helper is looked up like any other child view, and a missing one stops the
        // bind just as a missing widget would.
        id = R.id.barrierLayer;
        Layer barrierLayer = ViewBindings.findChildViewById(rootView, id);
        if (barrierLayer == null) {
          break missingId;
        }

        id = R.id.formSubtitleText;
        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
          break missingId;
        }

        id = R.id.secondInput;
        InputTextCv secondInput = ViewBindings.findChildViewById(rootView, id);
        if (secondInput == null) {
          break missingId;
        }

        // The root is cast to ConstraintLayout only after every lookup succeeds, so a missing
        // child is reported before any type mismatch of the root.
        return new FormToolbarBinding((ConstraintLayout) rootView, submitButton, toolbar, titleText,
            firstInput, barrierLayer, subtitleText, secondInput);
      }
      // For example, a layout without the second input reaches this point with id equal to
      // R.id.secondInput, and the message ends with package:id/secondInput.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
