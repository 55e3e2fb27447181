/*
 * Binds activity_web_screen: a RelativeLayout screen holding a WebView, a close button, a submit
 * button, several labels and layout groups, plus an included card whose own binding is nested as
 * layButton. Both inflate overloads end in bind, which looks up fifteen children in a fixed order
 * and wraps the included one through CardButtonBinding2.bind. The root is published twice, as the
 * private rootView and the public webLayout. Any absent child stops the lookups and produces a
 * NullPointerException naming its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatImageButton buttonClose;

  /**
   * Holds a nested binding rather than a view; the included layout's children are reached through
   * this object's own fields.
   */
  @NonNull
  public final CardButtonBinding2 layButton;

  /**
   * Typed as plain View, so any view type with this id passes the lookup.
   */
  @NonNull
  public final View lineHorizontal;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tv5;

  @NonNull
  public final AppCompatTextView tv6;

  @NonNull
  public final AppCompatTextView tv7;

  @NonNull
  public final RelativeLayout viewTitle;

  @NonNull
  public final LinearLayoutCompat vleft;

  @NonNull
  public final LinearLayoutCompat vright;

  /**
   * Same object as rootView, set from the root in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout webLayout;

  @NonNull
  public final RelativeLayout webScroll;

  @NonNull
  public final WebView webView;

  private WebScreenBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnSubmit,
      @NonNull AppCompatImageButton buttonClose, @NonNull CardButtonBinding2 layButton,
      @NonNull View lineHorizontal, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv3,
      @NonNull AppCompatTextView tv5, @NonNull AppCompatTextView tv6,
      @NonNull AppCompatTextView tv7, @NonNull RelativeLayout viewTitle,
      @NonNull LinearLayoutCompat vleft, @NonNull LinearLayoutCompat vright,
      @NonNull RelativeLayout webLayout, @NonNull RelativeLayout webScroll,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.buttonClose = buttonClose;
    this.layButton = layButton;
    this.lineHorizontal = lineHorizontal;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.viewTitle = viewTitle;
    this.vleft = vleft;
    this.vright = vright;
    this.webLayout = webLayout;
    this.webScroll = webScroll;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the screen is created detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebScreenBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the RelativeLayout root is returned and passed to bind; asking to
    // attach with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_web_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebScreenBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      AppCompatImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.layButton;
      // Looked up as plain View because only its presence is checked here; its type and children
      // are left to CardButtonBinding2.bind.
      View layButton = ViewBindings.findChildViewById(rootView, id);
      if (layButton == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything CardButtonBinding2.bind throws escapes
      // without the missing-id message below, and before line_horizontal is searched.
      CardButtonBinding2 binding_layButton = CardButtonBinding2.bind(layButton);

      id = R.id.line_horizontal;
      View lineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (lineHorizontal == null) {
        break missingId;
      }

      // If tv2 and tv6 are both absent, the block breaks at tv2 and the message names only tv2;
      // tv6 is reported only once tv2 exists.
      id = R.id.tv1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      AppCompatTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv5;
      AppCompatTextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      AppCompatTextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      AppCompatTextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      RelativeLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.vleft;
      LinearLayoutCompat vleft = ViewBindings.findChildViewById(rootView, id);
      if (vleft == null) {
        break missingId;
      }

      id = R.id.vright;
      LinearLayoutCompat vright = ViewBindings.findChildViewById(rootView, id);
      if (vright == null) {
        break missingId;
      }

      // The root cast sits between vright and webScroll: a non-RelativeLayout root throws
      // ClassCastException here after thirteen successful lookups, and id still holds vright's id
      // but is not used.
      RelativeLayout webLayout = (RelativeLayout) rootView;

      id = R.id.webScroll;
      RelativeLayout webScroll = ViewBindings.findChildViewById(rootView, id);
      if (webScroll == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView and webLayout receive the same root; this second cast cannot fail once the one
      // above has passed.
      return new WebScreenBinding((RelativeLayout) rootView, btnSubmit, buttonClose,
          binding_layButton, lineHorizontal, tv1, tv2, tv3, tv5, tv6, tv7, viewTitle, vleft, vright,
          webLayout, webScroll, webView);
    }
    // Only ids set in the block reach here, so the message always names the id whose lookup
    // returned null, such as package:id/webView when only the WebView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
