/*
 * Gives typed access to the views of the recycler_layout layout, whose top-level view must be a
 * ConstraintLayout. inflate creates the layout unattached, optionally adds it to parent, and
 * passes the new root to bind. bind looks up thirteen child IDs in a fixed order and takes the
 * root itself as contentLayout. It throws a NullPointerException naming the first ID it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;

public final class RecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * The same object as rootView: bind assigns the root to it rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final AppCompatTextView tertiaryText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView footerSubText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final LinearLayoutCompat toolbarLayout;

  /**
   * Parameter order differs from the field order above, so the call in bind must follow this list;
   * many parameters share AppCompatTextView, so a misordered call still compiles and silently
   * swaps views.
   */
  private RecyclerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView primaryText, @NonNull LinearLayout container,
      @NonNull AppCompatTextView secondaryText, @NonNull AppCompatTextView tertiaryText,
      @NonNull LinearLayoutCompat toolbarLayout, @NonNull AppCompatTextView labelText,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView valueText,
      @NonNull AppCompatImageView iconImage, @NonNull View divider,
      @NonNull LinearLayout listContainer, @NonNull AppCompatTextView footerText,
      @NonNull AppCompatTextView footerSubText) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.listContainer = listContainer;
    this.primaryText = primaryText;
    this.recyclerView = recyclerView;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.footerText = footerText;
    this.footerSubText = footerSubText;
    this.valueText = valueText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout parameters for the
    // root without adding it, and returns the new root instead of parent.
    View root = inflater.inflate(R.layout.recycler_layout, parent, false);
    // parent may be null only when attachToParent is false; with true, addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run against the new root, not parent, so other children of parent are never matched.
    return bind(root);
  }

  @NonNull
  public static RecyclerLayoutBinding bind(@NonNull View rootView) {
    // id keeps the ID being looked up, so after a break it names the view that was missing.
    int id;
    // A break from any check skips the return and falls to the error path; the order decides which
    // absent ID is reported, so with both divider and footer_text missing the message names
    // divider.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.primary_text;
      AppCompatTextView primaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      AppCompatTextView secondaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.tertiary_text;
      AppCompatTextView tertiaryText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      LinearLayoutCompat toolbarLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.label_text;
      AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root itself is used here with no lookup; the cast throws ClassCastException if the
      // layout's top-level view is not a ConstraintLayout, and the same cast is repeated for
      // rootView below.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.value_text;
      AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider stays a plain View, so no cast constrains its type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.footer_text;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.footer_sub_text;
      AppCompatTextView footerSubText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerSubText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new RecyclerLayoutBinding((ConstraintLayout) rootView, recyclerView, primaryText,
          container, secondaryText, tertiaryText, toolbarLayout, labelText, contentLayout, valueText,
          iconImage, divider, listContainer, footerText, footerSubText);
    }
    // getResourceName expands the stored ID into package:id/entry form, so the exception message
    // names the missing view, such as one ending in id/footer_sub_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
