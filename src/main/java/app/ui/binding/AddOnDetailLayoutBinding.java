/*
 * Wraps one inflated screen layout whose root is a CoordinatorLayout and holds a typed reference
 * to each of its thirteen required child views. The static inflate builds the view tree from a
 * layout resource, can add it to a parent, and hands the root to bind. bind looks up every child
 * by resource ID in a fixed order. It either builds an instance holding all of them or throws,
 * naming the first ID it could not find. Callers then reach the views through the public final
 * fields and the whole tree through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.byop.addondetail.ui.views.ByopAddOnDetailEmptyCv;
import com.dortedex.net.features.byop.addondetail.ui.views.ByopAddOnDetailListAppsBonusView;
import com.dortedex.net.features.byop.addondetail.ui.views.ByopAddOnDetailLoadingCv;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddOnDetailLayoutBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRootView and getRoot; it is the view passed to bind, so
     * every child lookup searches under it.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ButtonCV actionButton;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final FrameLayout containerView;

    @NonNull
    public final ImageView logoView;

    /**
     * Filled from an untyped lookup that is cast only after its null check, as are errorView,
     * bonusView and loadingView; a view of another class under that ID makes bind throw
     * ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final ByopAddOnDetailEmptyCv emptyView;

    @NonNull
    public final CustomErrorView errorView;

    @NonNull
    public final LinearLayoutCompat listLayout;

    @NonNull
    public final ByopAddOnDetailListAppsBonusView bonusView;

    @NonNull
    public final ByopAddOnDetailLoadingCv loadingView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView footerView;

    /**
     * Private, so bind is the only way to get an instance, and bind calls it only after every
     * lookup has returned a view; each public field is therefore non-null for the binding's whole
     * life.
     */
    private AddOnDetailLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull ButtonCV actionButton, @NonNull AppCompatImageView iconView, @NonNull TextView titleView, @NonNull FrameLayout containerView, @NonNull ImageView logoView, @NonNull ByopAddOnDetailEmptyCv emptyView, @NonNull CustomErrorView errorView, @NonNull LinearLayoutCompat listLayout, @NonNull ByopAddOnDetailListAppsBonusView bonusView, @NonNull ByopAddOnDetailLoadingCv loadingView, @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView, @NonNull TextView footerView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.containerView = containerView;
        this.logoView = logoView;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.listLayout = listLayout;
        this.bonusView = bonusView;
        this.loadingView = loadingView;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.footerView = footerView;
    }

    @NonNull
    public CoordinatorLayout getRootView() {
        return this.rootView;
    }

    /**
     * Inflating with attachToRoot false makes the inflater return the layout's own root rather
     * than the parent, which is what bind needs, while a non-null parent still supplies layout
     * params. The root is added to parent by hand afterwards, so parent must be non-null whenever
     * attachToParent is true.
     */
    @NonNull
    public static AddOnDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558759, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static AddOnDetailLayoutBinding bind(@NonNull View rootView) {
        // id is overwritten just before each lookup and left alone when a lookup fails, so at the
        // throw it holds the ID that came back null; if titleView is missing, id still equals
        // 2131361960 and that resource's name goes into the message.
        int id = 2131361952;
        ButtonCV actionButton = (ButtonCV)ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = 2131361959;
            AppCompatImageView iconView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                id = 2131361960;
                TextView titleView = (TextView)ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = 2131362081;
                    FrameLayout containerView = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                    if (containerView != null) {
                        id = 2131362084;
                        ImageView logoView = (ImageView)ViewBindings.findChildViewById(rootView, id);
                        if (logoView != null) {
                            id = 2131362916;
                            // Resource IDs are shared across layouts: PlaygroundLayoutBinding
                            // casts the same ID to PGEmptyCV, so the expected class is fixed by
                            // this layout, not by the ID.
                            Object emptyView = ViewBindings.findChildViewById(rootView, id);
                            if (emptyView != null) {
                                ByopAddOnDetailEmptyCv emptyViewnew = (ByopAddOnDetailEmptyCv)emptyView;
                                id = 2131362948;
                                Object errorView = ViewBindings.findChildViewById(rootView, id);
                                if (errorView != null) {
                                    CustomErrorView errorViewnew = (CustomErrorView)errorView;
                                    id = 2131363296;
                                    LinearLayoutCompat listLayout = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, id);
                                    if (listLayout != null) {
                                        id = 2131363879;
                                        Object bonusView = ViewBindings.findChildViewById(rootView, id);
                                        if (bonusView != null) {
                                            ByopAddOnDetailListAppsBonusView bonusViewnew = (ByopAddOnDetailListAppsBonusView)bonusView;
                                            id = 2131363925;
                                            Object loadingView = ViewBindings.findChildViewById(rootView, id);
                                            if (loadingView != null) {
                                                ByopAddOnDetailLoadingCv loadingViewnew = (ByopAddOnDetailLoadingCv)loadingView;
                                                id = 2131364198;
                                                NestedScrollView scrollView = (NestedScrollView)ViewBindings.findChildViewById(rootView, id);
                                                if (scrollView != null) {
                                                    id = 2131364324;
                                                    RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                                                    if (recyclerView != null) {
                                                        id = 2131365156;
                                                        TextView footerView = (TextView)ViewBindings.findChildViewById(rootView, id);
                                                        if (footerView != null) {
                                                            // Reached only when all thirteen lookups succeed;
                                                            // the cast requires the root passed to bind to be a
                                                            // CoordinatorLayout and throws ClassCastException
                                                            // otherwise.
                                                            return new AddOnDetailLayoutBinding((CoordinatorLayout)rootView, actionButton, iconView, titleView, containerView, logoView, emptyViewnew, errorViewnew, listLayout, bonusViewnew, loadingViewnew, scrollView, recyclerView, footerView);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Any failed lookup falls through the nested ifs to here, so only the first missing view
        // is reported even if several are absent; getResourceName turns the numeric ID into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Satisfies ViewBinding's View-typed getRoot by delegating to getRootView, which returns the
     * same object typed as CoordinatorLayout.
     */
    @NonNull
    public View getRoot() {
        return this.getRootView();
    }
}
