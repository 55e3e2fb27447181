/*
 * Binds a ConstraintLayout-rooted screen layout holding a toolbar, a scroll view with a content
 * layout, a RecyclerView, a check box, a text view, an error view and a button. The inflate
 * overloads create the tree, optionally attach it, and pass it to bind. bind resolves all eight
 * children by id in a fixed order and either returns a fully populated binding or throws naming
 * the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.customViews.CustomErrorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding4 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonCV buttonView;

  @NonNull
  public final CustomErrorView errorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final BasicToolbarCV toolbarView;

  private ListScreenBinding4(@NonNull ConstraintLayout rootView, @NonNull ButtonCV buttonView,
      @NonNull CustomErrorView errorView, @NonNull RecyclerView recyclerView,
      @NonNull CheckBox checkBox, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout contentLayout, @NonNull TextView textView,
      @NonNull BasicToolbarCV toolbarView) {
    this.rootView = rootView;
    this.buttonView = buttonView;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.checkBox = checkBox;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.textView = textView;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attachment.
   */
  @NonNull
  public static ListScreenBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always deferred to the check below, so the inflater returns the layout root
    // instead of the parent.
    View root = inflater.inflate(2131558513, parent, false);
    // Requires a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children beneath rootView. The error view and toolbar ids are also looked up by
   * ByopConfirmationBinding, so a missing-view message naming one of them does not by itself say
   * which binding was being created.
   */
  @NonNull
  public static ListScreenBinding4 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Reaching the return means all eight lookups succeeded. Any break skips the return with id
    // still set to the failed lookup.
    missingId: {
      id = 2131362656;
      ButtonCV buttonView = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = 2131362948;
      CustomErrorView errorView = (CustomErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131363402;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363651;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131364197;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364964;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131365156;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131365199;
      BasicToolbarCV toolbarView = (BasicToolbarCV) ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ListScreenBinding4((ConstraintLayout) rootView, buttonView, errorView, recyclerView,
          checkBox, scrollView, contentLayout, textView, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
