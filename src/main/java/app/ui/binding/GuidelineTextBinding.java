/*
 * Wraps the guideline_text layout, keeping its ConstraintLayout root, an image view, a Guideline
 * and a title text view. inflate builds the tree and passes its root to bind. bind finds the three
 * children by id in order and throws on the first one absent, naming it by resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuidelineTextBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootLayout;

   @NonNull
   public final AppCompatImageView icon;

   @NonNull
   public final Guideline guideline;

   @NonNull
   public final AppCompatTextView titleText;

   private GuidelineTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView icon, @NonNull Guideline guideline, @NonNull AppCompatTextView titleText) {
      this.rootLayout = rootLayout;
      this.icon = icon;
      this.guideline = guideline;
      this.titleText = titleText;
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return rootLayout;
   }

   @NonNull
   public static GuidelineTextBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
      // Attachment is deferred to the addView below, so bind always works on the inflated root
      // rather than on the parent.
      View root_ = inflater.inflate(R.layout.guideline_text, root, false);
      if (attachToRoot) {
         root.addView(root_);
      }
      return bind(root_);
   }

   @NonNull
   public static GuidelineTextBinding bind(@NonNull View rootView) {
      // The id of the last lookup is kept so a missing view can be reported by name.
      int id;
      // A break leaves id on the view that was not found; the Guideline is checked like the
      // visible views, so its absence also stops the bind.
      missingId: {
        id = R.id.icon;
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
          break missingId;
        }

        id = R.id.guideline;
        Guideline guideline = ViewBindings.findChildViewById(rootView, id);
        if (guideline == null) {
          break missingId;
        }

        id = R.id.titleText;
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        // The root cast to ConstraintLayout comes last, so it is reached only after all three
        // children are found.
        return new GuidelineTextBinding((ConstraintLayout) rootView, icon, guideline, titleText);
      }
      // For example, a missing title leaves id at R.id.titleText, giving a message that ends with
      // package:id/titleText.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
