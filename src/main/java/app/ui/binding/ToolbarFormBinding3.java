/*
 * Holds thirteen typed child views of a form-style layout under a ConstraintLayout root: a
 * toolbar, two input fields, a list, an alert, a confirm button, an icon, a divider and several
 * text views. Three entry points feed one path. The one-argument inflate calls the three-argument
 * one with no parent, which inflates detached, optionally attaches, and calls bind. bind resolves
 * each id in a fixed order and stops at the first missing view with an error that names it. Only a
 * complete set reaches the constructor, and the fields are final, so a binding stays tied to the
 * views found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.core.widgets.AlertCV;
import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.customViews.BasicToolbarCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarFormBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final AppCompatTextView emptyText;

  /**
   * Declared as plain View, so any view class carrying this id is accepted for the divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AlertCV alertView;

  @NonNull
  public final ButtonCV confirmButton;

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Same class as inputField; the two are distinguished only by the id each was bound from.
   */
  @NonNull
  public final AppCompatEditText secondInputField;

  @NonNull
  public final AppCompatTextView helperText;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final BasicToolbarCV toolbar;

  /**
   * Takes every child in the same order bind finds them; all are assigned once and never changed.
   */
  private ToolbarFormBinding3(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView headerText, @NonNull AppCompatTextView footerText,
      @NonNull RecyclerView itemList, @NonNull AppCompatTextView emptyText, @NonNull View divider,
      @NonNull AlertCV alertView, @NonNull ButtonCV confirmButton,
      @NonNull AppCompatEditText inputField, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatEditText secondInputField, @NonNull AppCompatTextView helperText,
      @NonNull AppCompatTextView errorText, @NonNull BasicToolbarCV toolbar) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.footerText = footerText;
    this.itemList = itemList;
    this.emptyText = emptyText;
    this.divider = divider;
    this.alertView = alertView;
    this.confirmButton = confirmButton;
    this.inputField = inputField;
    this.iconImage = iconImage;
    this.secondInputField = secondInputField;
    this.helperText = helperText;
    this.errorText = errorText;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFormBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Passing null parent and false means the root gets no layout params from a container and is
    // not attached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFormBinding3 inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself, which bind then casts to
    // ConstraintLayout.
    View root = inflater.inflate(2131558555, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly;
    // the one-argument overload avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFormBinding3 bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // Order matters only for the error message: the earliest missing id in this sequence is the
      // one reported.
      id = 2131362115;
      AppCompatTextView headerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131362120;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131362707;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = 2131362789;
      AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131363016;
      // This lookup has no cast because the field is a plain View, so a view of any class with
      // this id satisfies it.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131363409;
      // If alertView is missing, the five views found before it are dropped and the error names
      // alertView's id.
      AlertCV alertView = (AlertCV) ViewBindings.findChildViewById(rootView, id);
      if (alertView == null) {
        break missingId;
      }

      id = 2131364208;
      ButtonCV confirmButton = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131364220;
      AppCompatEditText inputField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131364385;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131364388;
      // Uses a different id from inputField; a layout with only one edit text would fail here.
      AppCompatEditText secondInputField = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (secondInputField == null) {
        break missingId;
      }

      id = 2131364391;
      AppCompatTextView helperText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = 2131364806;
      AppCompatTextView errorText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = 2131365199;
      // Looked up last, so an error naming the toolbar means every other lookup had already
      // succeeded.
      BasicToolbarCV toolbar = (BasicToolbarCV) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; a root of another type throws
      // ClassCastException here even after all thirteen children were found.
      return new ToolbarFormBinding3((ConstraintLayout) rootView, headerText, footerText, itemList,
          emptyText, divider, alertView, confirmButton, inputField, iconImage, secondInputField,
          helperText, errorText, toolbar);
    }
    // id holds the id of the lookup that broke out of the block, and getResourceName converts it
    // into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
