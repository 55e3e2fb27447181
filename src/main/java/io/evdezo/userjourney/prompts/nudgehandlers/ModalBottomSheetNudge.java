/*
 * Shows a caller-supplied view as a modal Material bottom sheet and turns a user cancel into a
 * dismissal of the current prompt by the handler behind the listener. The view and listener arrive
 * only through the two-argument constructor, and a sheet rebuilt without them closes itself as
 * soon as it is created.
 */
package io.evdezo.userjourney.prompts.nudgehandlers;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.evdezo.userjourney.UIUtils;

public class ModalBottomSheetNudge extends BottomSheetDialogFragment {

    /**
     * Returned unchanged from onCreateView; null marks a sheet the system rebuilt through the
     * no-argument constructor.
     */
    public View contentView;
    public NudgeCallback listener;

    public ModalBottomSheetNudge(View view, NudgeCallback listener) {
        this.contentView = view;
        this.listener = listener;
    }

    /**
     * Used when Android rebuilds the sheet after a rotation or a process restore. The view and
     * listener cannot be kept in arguments, so such a sheet has neither and closes itself.
     */
    public ModalBottomSheetNudge() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (contentView == null) {
            // The state-loss variant lets this dismissal go through even if the host's state is
            // already saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        onModalBottomSheetNudgeCancelled();
    }

    public void onModalBottomSheetNudgeCancelled() {
        // Dismiss through the handler that owns this listener.
        ((NonPersistentNudgeHandler.DismissListener) listener)
                .getPromptHandler()
                .dismissCurrentPrompt("prompt_backdrop,Nudge_backdrop_clicked");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View bottomSheetView = UIUtils.getModalBottomSheetView(this);
        if (bottomSheetView != null) {
            // Clearing the container colour lets the supplied view's own background and shape
            // show.
            bottomSheetView.setBackgroundColor(
                    getResources().getColor(android.R.color.transparent));
        }
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // View models made for this fragment get no default arguments or saved-state extras.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public android.view.View onCreateView(
            android.view.LayoutInflater inflater,
            android.view.ViewGroup container,
            android.os.Bundle savedInstanceState) {
        return contentView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Has no methods; the only use here casts it to DismissListener.
     */
    public interface NudgeCallback {
    }
}
