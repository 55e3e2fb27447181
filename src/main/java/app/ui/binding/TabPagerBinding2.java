/*
 * Binds a tab-and-pager layout with a ConstraintLayout root holding two AppCompatImageView images,
 * a TabLayoutCV and a ViewPager2. Callers reach it through inflate, with or without a parent, or
 * through bind on an existing root; every path ends in bind, which resolves the four children in a
 * fixed order and returns a fully populated holder or throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dortedex.core.widgets.TabLayoutCV;
import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabPagerBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * backImage and nextImage share a type and differ only by their ids, back_image and
     * next_image.
     */
    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final AppCompatImageView nextImage;

    @NonNull
    public final TabLayoutCV tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    private TabPagerBinding2(@NonNull ConstraintLayout rootView,
                             @NonNull AppCompatImageView backImage,
                             @NonNull AppCompatImageView nextImage,
                             @NonNull TabLayoutCV tabLayout,
                             @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.nextImage = nextImage;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static TabPagerBinding2 bind(@NonNull View rootView) {
        // Search order is back_image, next_image, tab_layout, view_pager; e.g. a root missing only
        // view_pager passes three checks and the message names view_pager.
        int id = R.id.back_image;
        AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
        if (backImage != null) {
            id = R.id.next_image;
            AppCompatImageView nextImage = ViewBindings.findChildViewById(rootView, id);
            if (nextImage != null) {
                id = R.id.tab_layout;
                TabLayoutCV tabLayout = ViewBindings.findChildViewById(rootView, id);
                if (tabLayout != null) {
                    id = R.id.view_pager;
                    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                    if (viewPager != null) {
                        return new TabPagerBinding2((ConstraintLayout) rootView, backImage,
                                nextImage, tabLayout, viewPager);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can derive layout parameters from it; passing
        // false keeps the return value the new root, which bind needs since it casts that root to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.view_tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
