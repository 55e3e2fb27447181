/*
 * Binds the pg_bonus_empty layout, a ConstraintLayout holding a PGBonusEmptyStateCV and a
 * RecyclerView under the bonusList ID. inflate creates and optionally attaches the root, then bind
 * looks up both children and builds the binding only if both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;
import com.dortedex.net.features.playground.bonus.view.PGBonusEmptyStateCV;

public final class PGBonusEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PGBonusEmptyStateCV emptyState;

    @NonNull
    public final RecyclerView list;

    private PGBonusEmptyBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull PGBonusEmptyStateCV emptyState,
            @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.list = list;
    }

    @NonNull
    public static PGBonusEmptyBinding

    inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation gives the root parent's layout params without the inflater adding it,
        // leaving the single addView below to attach it when attachToParent is true.
        View root = inflater.inflate(R.layout.pg_bonus_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PGBonusEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.emptyState;
            // The cast to PGBonusEmptyStateCV only narrows the result; a null result passes
            // through the cast and is caught by the check below.
            PGBonusEmptyStateCV emptyState = (PGBonusEmptyStateCV) ViewBindings.findChildViewById(rootView, R.id.emptyState);
            if (emptyState != null) {
                id = R.id.bonusList;
                RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.bonusList);
                if (list != null) {
                    // The root is cast here, after both lookups succeed.
                    return new PGBonusEmptyBinding(
                            (ConstraintLayout) rootView,
                            emptyState,
                            list);
                }
            } else {
                break missingId;
            }
        }
        // Reached only when a lookup returned null; id then names emptyState or bonusList,
        // whichever was missing first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
