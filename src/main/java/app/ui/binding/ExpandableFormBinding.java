/*
 * Holds typed references to twelve views of a form layout rooted in a FrameLayout: header and
 * footer containers, text views, a checkbox, an icon, a RecyclerView and two ButtonCV buttons.
 * inflate creates the tree detached, adds it to a parent if asked, and passes the root to bind.
 * bind resolves eleven children by ID in a fixed order and stops with an exception at the first
 * one missing. The twelfth field, contentLayout, is the root itself. All fields are final, so
 * rebinding a different tree means calling bind again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.core.widgets.ButtonCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExpandableFormBinding implements ViewBinding {
  /**
   * Also returned as contentLayout, so both names point at one FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat headerLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final ButtonCV primaryButton;

  /**
   * Not a separate child: bind assigns it the root view, so any change made through it applies to
   * the whole layout.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ButtonCV secondaryButton;

  @NonNull
  public final AppCompatTextView statusText;

  private ExpandableFormBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat headerLayout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatCheckBox checkBox,
      @NonNull AppCompatImageView iconView, @NonNull RecyclerView listView,
      @NonNull LinearLayoutCompat footerLayout, @NonNull AppCompatTextView footerText,
      @NonNull ButtonCV primaryButton, @NonNull FrameLayout contentLayout,
      @NonNull ButtonCV secondaryButton, @NonNull AppCompatTextView statusText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.checkBox = checkBox;
    this.iconView = iconView;
    this.listView = listView;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.primaryButton = primaryButton;
    this.contentLayout = contentLayout;
    this.secondaryButton = secondaryButton;
    this.statusText = statusText;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Same object as getRootLayout, typed as View for the ViewBinding override.
    return getRootLayout();
  }

  @NonNull
  public static ExpandableFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the FrameLayout root itself; with true it would
    // return parent, and the casts in bind would target the wrong view.
    View root = inflater.inflate(2131559013, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableFormBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id is set before each one so that a null result breaks
    // out with id still naming that view. For example, if headerLayout and titleText resolve but
    // subtitleText does not, id holds the subtitle ID and the eight later lookups never run.
    missingId: {
      id = 2131362570;
      LinearLayoutCompat headerLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362573;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362789;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362816;
      AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362820;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131362821;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131363399;
      LinearLayoutCompat footerLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131363407;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131364435;
      ButtonCV primaryButton = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it can never be the missing view; if the root is
      // not a FrameLayout, this cast fails before the remaining lookups run.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = 2131364759;
      ButtonCV secondaryButton = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131365156;
      AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root is cast again here, and both casts yield the same object.
      return new ExpandableFormBinding((FrameLayout) rootView, headerLayout, titleText,
          subtitleText, checkBox, iconView, listView, footerLayout, footerText, primaryButton,
          contentLayout, secondaryButton, statusText);
    }
    // Converts the int ID to its resource name so that the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
