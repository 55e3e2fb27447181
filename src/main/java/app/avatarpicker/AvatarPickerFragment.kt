/*
 * Shows a bottom sheet where the user picks one avatar from a three-column grid and confirms it.
 * newInstance puts the avatar list into the arguments, and onViewCreated reads it back. It then
 * wires the buttons, seeds selectedAvatar from the flagged item and builds the grid, whose taps
 * overwrite that selection. Save hands the current selection to the registered callback and closes
 * the sheet, while cancel only closes it.
 */
package app.avatarpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.AvatarSelection
import com.dortedex.core.enums.ButtonSize
import com.dortedex.core.enums.ButtonType
import com.dortedex.core.widgets.ButtonCV
import com.dortedex.net.R
import com.dortedex.net.features.profile.adapter.AvatarPickerAdapter
import com.dortedex.net.features.profile.models.AvatarPickerList
import com.dortedex.net.features.profile.models.AvatarPickerModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/*
    Bottom Sheet untuk memilih Avatar Profile
 */
class AvatarPickerFragment: BottomSheetDialogFragment() {

    /**
     * Set through setOnBtnSaveClickListener; while it is null, pressing save just dismisses the
     * sheet.
     */
    private var onSaveClickListener: ((AvatarSelection) -> Unit)? = null
    /**
     * Seeded in onViewCreated and replaced on each grid tap, so it is non-null once the view
     * exists.
     */
    private var selectedAvatar: AvatarSelection? = null

    companion object {
        private const val EXTRAS_LIST_PROFILE = "extras_list_profile"
        fun newInstance(
            listProfile: AvatarPickerList
        ): AvatarPickerFragment {
            val bundle = Bundle()
            bundle.putParcelable(EXTRAS_LIST_PROFILE,listProfile)
            return AvatarPickerFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why the theme is applied here
        // rather than in a later callback.
        setStyle(STYLE_NORMAL, R.style.AxisnetTransparentDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_avatar_picker,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument or list falls back to an empty list, which gives an empty grid and a
        // blank default selection.
        val listAvatarPicker= arguments?.getParcelable<AvatarPickerList>(EXTRAS_LIST_PROFILE)
        setButton()
        setDefaultSelected(listAvatarPicker?.listAvatar ?: listOf())
        setProfilePictures(listAvatarPicker?.listAvatar ?: listOf())
    }

    private fun setButton(){
        view?.apply {
            // The callback fires only when a selection exists, but the sheet is dismissed on every
            // save tap either way.
            findViewById<ButtonCV>(R.id.btnSaveChanges)?.apply {
                configure(
                    type = ButtonType.PRIMARY_ROUNDED,
                    text = getString(R.string.update).uppercase(),
                    size = ButtonSize.DEFAULT,
                    onClick = {
                        selectedAvatar?.let {
                            onSaveClickListener?.invoke(it)
                        }
                        dismiss()
                    }
                )
            }
            findViewById<ImageButton>(R.id.btnCancel)?.apply {
                setOnClickListener { dismiss() }
            }
        }
    }

    private fun setDefaultSelected(listAvatar: List<AvatarPickerModel>) {
        // find returns the first flagged item; if none is flagged, the name and URL below become
        // empty strings.
        val selected = listAvatar.find { it.isSelected }
        selectedAvatar = AvatarSelection(
            avatarName = selected?.avatarName ?: "",
            avatarUrl = selected?.avatarUrl ?: ""
        )
    }
    private fun setProfilePictures(listAvatar: List<AvatarPickerModel>) {
        view?.apply {
            val contextCompat = requireContext()
            findViewById<RecyclerView>(R.id.recyclerView)?.apply {
                // With three columns, seven avatars, for example, fill rows of 3, 3 and 1.
                layoutManager = GridLayoutManager(contextCompat, 3)
                val adapter = AvatarPickerAdapter(contextCompat, listAvatar)
                adapter.setOnItemClickListener { avatarName, avatarUrl ->
                    selectedAvatar = AvatarSelection(avatarName, avatarUrl)
                }
                this.adapter = adapter
            }
        }
    }

    fun setOnBtnSaveClickListener(action: (AvatarSelection) -> Unit) {
        onSaveClickListener = action
    }

}
