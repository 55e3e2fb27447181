/*
 * Holds typed references to the scanner screen's views after one layout is inflated, so callers
 * reach each child through a field instead of repeated lookups. Callers go through inflate, which
 * inflates the layout detached, optionally adds it to a parent, and hands the root to bind; bind
 * can also be called directly on a root that already exists. bind looks up eleven children in a
 * fixed order and either returns a fully filled instance or throws, so every public field is set
 * once and is never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.core.widgets.AlertCV;
import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.promo.views.InterposePromoCV;
import com.dortedex.net.features.promo.views.LoadingPromoCV;
import com.dortedex.net.ui.aigo.views.AigoTextFieldCV;
import com.dortedex.net.ui.aigo.views.ScannerAigoCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AigoScannerBinding implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot; bind casts the given view to
   * ConstraintLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScannerAigoCV camera;

  @NonNull
  public final AigoTextFieldCV etCode;

  @NonNull
  public final ButtonCV findIcAigoCta;

  @NonNull
  public final AppCompatTextView findIcText;

  @NonNull
  public final AlertCV flayout;

  @NonNull
  public final FrameLayout frmOverlay;

  @NonNull
  public final LinearLayoutCompat llHeader;

  @NonNull
  public final CustomErrorView ncEror;

  @NonNull
  public final LoadingPromoCV nlPayment;

  @NonNull
  public final InterposePromoCV nlProcessPayment;

  /**
   * Unlike the other fields this is a nested binding, built by RelativeImageBinding.bind from the
   * included toolbar view, so its children are reached through it rather than through this class.
   */
  @NonNull
  public final RelativeImageBinding toolbarLayout;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private AigoScannerBinding(@NonNull ConstraintLayout rootView, @NonNull ScannerAigoCV camera,
      @NonNull AigoTextFieldCV etCode, @NonNull ButtonCV findIcAigoCta,
      @NonNull AppCompatTextView findIcText, @NonNull AlertCV flayout,
      @NonNull FrameLayout frmOverlay, @NonNull LinearLayoutCompat llHeader,
      @NonNull CustomErrorView ncEror, @NonNull LoadingPromoCV nlPayment,
      @NonNull InterposePromoCV nlProcessPayment, @NonNull RelativeImageBinding toolbarLayout) {
    this.rootView = rootView;
    this.camera = camera;
    this.etCode = etCode;
    this.findIcAigoCta = findIcAigoCta;
    this.findIcText = findIcText;
    this.flayout = flayout;
    this.frmOverlay = frmOverlay;
    this.llHeader = llHeader;
    this.ncEror = ncEror;
    this.nlPayment = nlPayment;
    this.nlProcessPayment = nlProcessPayment;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AigoScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the returned root is unattached and the caller must add it to a
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AigoScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when a parent is given; the parent is passed so the
    // root's layout params are resolved against it, and the add happens below in one place.
    View root = inflater.inflate(2131558439, parent, false);
    if (attachToParent) {
      // Adds the root explicitly, so parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AigoScannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Lookups run in this order; if, for example, etCode is absent, camera is found, id is left at
    // the etCode id and the block is exited, so the message names that view.
    missingId: {
      id = 2131361984;
      ScannerAigoCV camera = (ScannerAigoCV) ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = 2131361985;
      AigoTextFieldCV etCode = (AigoTextFieldCV) ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = 2131362309;
      ButtonCV findIcAigoCta = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (findIcAigoCta == null) {
        break missingId;
      }

      id = 2131362351;
      AppCompatTextView findIcText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (findIcText == null) {
        break missingId;
      }

      id = 2131363389;
      AlertCV flayout = (AlertCV) ViewBindings.findChildViewById(rootView, id);
      if (flayout == null) {
        break missingId;
      }

      id = 2131363639;
      FrameLayout frmOverlay = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frmOverlay == null) {
        break missingId;
      }

      id = 2131363871;
      LinearLayoutCompat llHeader = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = 2131364527;
      CustomErrorView ncEror = (CustomErrorView) ViewBindings.findChildViewById(rootView, id);
      if (ncEror == null) {
        break missingId;
      }

      id = 2131364532;
      LoadingPromoCV nlPayment = (LoadingPromoCV) ViewBindings.findChildViewById(rootView, id);
      if (nlPayment == null) {
        break missingId;
      }

      id = 2131364535;
      InterposePromoCV nlProcessPayment = (InterposePromoCV) ViewBindings.findChildViewById(rootView, id);
      if (nlProcessPayment == null) {
        break missingId;
      }

      id = 2131365194;
      // Fetched as a plain View because only its presence is checked here; its own children are
      // bound by RelativeImageBinding.bind on the next line.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      RelativeImageBinding binding_toolbarLayout = RelativeImageBinding.bind(toolbarLayout);

      return new AigoScannerBinding((ConstraintLayout) rootView, camera, etCode, findIcAigoCta,
          findIcText, flayout, frmOverlay, llHeader, ncEror, nlPayment, nlProcessPayment,
          binding_toolbarLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
