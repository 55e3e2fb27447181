/*
 * Binds the seven_field_row layout after it has been inflated into a parent supplied by the
 * caller, keeping seven child views and a root of plain View type. Unlike the other bindings,
 * inflate has no attach flag: it always adds the layout's views to the parent and then binds the
 * parent itself. bind finds the children by id in a fixed order and throws on the first one
 * absent. It never casts the root, so any View can serve as the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SevenFieldRowBinding implements ViewBinding {
   /**
    * This is the view given to bind; after inflate, it is the caller's parent, not a view created
    * from the layout.
    */
   @NonNull
   private final View rootView;

   @NonNull
   public final AppCompatImageView iconLeft;

   @NonNull
   public final AppCompatImageView iconRight;

   @NonNull
   public final LinearLayoutCompat actionRow;

   @NonNull
   public final AppCompatTextView labelText;

   @NonNull
   public final AppCompatImageView thumbnail;

   @NonNull
   public final ConstraintLayout contentLayout;

   @NonNull
   public final AppCompatTextView captionText;

   private SevenFieldRowBinding(@NonNull View rootView, @NonNull AppCompatImageView iconLeft,
       @NonNull AppCompatImageView iconRight, @NonNull LinearLayoutCompat actionRow,
       @NonNull AppCompatTextView labelText, @NonNull AppCompatImageView thumbnail,
       @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView captionText) {
      this.rootView = rootView;
      this.iconLeft = iconLeft;
      this.iconRight = iconRight;
      this.actionRow = actionRow;
      this.labelText = labelText;
      this.thumbnail = thumbnail;
      this.contentLayout = contentLayout;
      this.captionText = captionText;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   @NonNull
   public static SevenFieldRowBinding inflate(@NonNull LayoutInflater inflater,
       @NonNull ViewGroup parent) {
      // This check throws before anything is inflated, so a null parent fails with the message
      // "parent" instead of failing later inside the inflater.
      if (parent == null) {
        throw new NullPointerException("parent");
      }
      // The two-argument inflate attaches the new views to parent because parent is non-null; its
      // return value is not needed, since bind searches from parent.
      inflater.inflate(R.layout.seven_field_row, parent);
      // The lookups start from parent, so they search all of parent's children, including views
      // that came from elsewhere, not only the ones just inflated.
      return bind(parent);
   }

   @NonNull
   public static SevenFieldRowBinding bind(@NonNull View rootView) {
      // The id of the last lookup is kept so a missing view can be reported by name.
      int id;
      // Each step sets id before searching; a null result breaks out, leaving id on the view not
      // found, and the later lookups are skipped.
      missingId: {
        id = R.id.iconLeft;
        AppCompatImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
        if (iconLeft == null) {
          break missingId;
        }

        id = R.id.iconRight;
        AppCompatImageView iconRight = ViewBindings.findChildViewById(rootView, id);
        if (iconRight == null) {
          break missingId;
        }

        id = R.id.actionRow;
        LinearLayoutCompat actionRow = ViewBindings.findChildViewById(rootView, id);
        if (actionRow == null) {
          break missingId;
        }

        id = R.id.labelText;
        AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
          break missingId;
        }

        id = R.id.thumbnail;
        AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
        if (thumbnail == null) {
          break missingId;
        }

        id = R.id.contentLayout;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
          break missingId;
        }

        id = R.id.captionText;
        AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
        if (captionText == null) {
          break missingId;
        }

        // No cast is applied, so the root keeps whatever View type was passed in.
        return new SevenFieldRowBinding(rootView, iconLeft, iconRight, actionRow, labelText,
            thumbnail, contentLayout, captionText);
      }
      // For example, if the thumbnail is missing, id holds R.id.thumbnail and the message ends
      // with package:id/thumbnail.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
