/*
 * Binds a note layout's header, CustomCardNote and two value text views to typed fields. inflate
 * places the layout's views directly into the caller's parent and then runs bind on that parent,
 * so the parent is the root this binding keeps. bind checks the four ids in a fixed order and
 * returns a complete binding, or throws naming the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.dortedex.net.customViews.CustomCardNote;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoteBinding implements ViewBinding {
    /**
     * After inflate this is the caller's parent container, so getRoot hands back a view this class
     * did not create.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView headerView;

    @NonNull
    public final CustomCardNote noteView;

    @NonNull
    public final AppCompatTextView firstValueView;

    @NonNull
    public final AppCompatTextView secondValueView;

    private NoteBinding(@NonNull View rootView, @NonNull AppCompatTextView headerView,
            @NonNull CustomCardNote noteView, @NonNull AppCompatTextView firstValueView,
            @NonNull AppCompatTextView secondValueView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.noteView = noteView;
        this.firstValueView = firstValueView;
        this.secondValueView = secondValueView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    // Inflates directly into the parent, which then serves as the root view.
    @NonNull
    public static NoteBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The annotation is not enforced at run time, so a null parent is rejected here, with the
        // message "parent", before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the views to parent, so the lookups that follow search
        // the parent.
        inflater.inflate(2131558872, parent);
        return NoteBinding.bind(parent);
    }

    @NonNull
    public static NoteBinding bind(@NonNull View rootView) {
        int id;
        // Order is header, note, first value, second value. If the header is missing, id is left
        // at the header's id and the three later lookups never run.
        missingId: {
            id = 2131363270;
            AppCompatTextView headerView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363270);
            if (headerView == null) {
                break missingId;
            }

            id = 2131364232;
            CustomCardNote noteView = (CustomCardNote) ViewBindings.findChildViewById(rootView, 2131364232);
            if (noteView == null) {
                break missingId;
            }

            id = 2131365225;
            AppCompatTextView firstValueView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131365225);
            if (firstValueView == null) {
                break missingId;
            }

            id = 2131365226;
            AppCompatTextView secondValueView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131365226);
            if (secondValueView == null) {
                break missingId;
            }

            return new NoteBinding(rootView, headerView, noteView, firstValueView, secondValueView);
        }
        // Converts the numeric id to its resource name so the exception identifies the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
