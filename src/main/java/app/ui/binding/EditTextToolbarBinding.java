/*
 * Wraps the edit_text_toolbar layout, keeping its ConstraintLayout root and five child views: a
 * submit button, an edit field, two text views and a toolbar. Both inflate overloads end in bind,
 * which finds the children by id in a fixed order and throws on the first one it cannot find.
 * Instances come only from these static methods, because the constructor is private.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;
import com.dortedex.net.customViews.BasicToolbarCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditTextToolbarBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootLayout;

   @NonNull
   public final ButtonCV submitButton;

   @NonNull
   public final AppCompatEditText inputField;

   @NonNull
   public final TextView hintText;

   @NonNull
   public final TextView errorText;

   @NonNull
   public final BasicToolbarCV toolbar;

   private EditTextToolbarBinding(@NonNull ConstraintLayout rootLayout,
       @NonNull ButtonCV submitButton, @NonNull AppCompatEditText inputField,
       @NonNull TextView hintText, @NonNull TextView errorText, @NonNull BasicToolbarCV toolbar) {
      this.rootLayout = rootLayout;
      this.submitButton = submitButton;
      this.inputField = inputField;
      this.hintText = hintText;
      this.errorText = errorText;
      this.toolbar = toolbar;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return rootLayout;
   }

   @NonNull
   public static EditTextToolbarBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the inflated root is not attached anywhere, and layout attributes on its
      // XML root are not turned into layout params; the caller must add getRoot() to a container
      // itself.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static EditTextToolbarBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
      // Attachment is always false here and is done by hand below, so bind receives the layout's
      // own root, never the parent.
      View root_ = inflater.inflate(R.layout.edit_text_toolbar, root, false);
      if (attachToRoot) {
         root.addView(root_);
      }
      return bind(root_);
   }

   @NonNull
   public static EditTextToolbarBinding bind(@NonNull View rootView) {
      // The id of the last lookup is kept so a missing view can be reported by name.
      int id;
      // The lookups run from the submit button through to the toolbar. A break leaves id set to
      // the first view not found, and the views after it are never searched.
      missingId: {
        id = R.id.editSubmitButton;
        ButtonCV submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
          break missingId;
        }

        id = R.id.inputField;
        AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
        if (inputField == null) {
          break missingId;
        }

        id = R.id.hintText;
        TextView hintText = ViewBindings.findChildViewById(rootView, id);
        if (hintText == null) {
          break missingId;
        }

        id = R.id.errorText;
        TextView errorText = ViewBindings.findChildViewById(rootView, id);
        if (errorText == null) {
          break missingId;
        }

        id = R.id.editToolbar;
        BasicToolbarCV toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        // The root is cast to ConstraintLayout only after all five children are found; a root of
        // another type throws ClassCastException at this point.
        return new EditTextToolbarBinding((ConstraintLayout) rootView, submitButton, inputField,
            hintText, errorText, toolbar);
      }
      // For example, if the edit field is missing, id holds R.id.inputField and the message names
      // it as package:id/inputField.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
