package colorpicker

/** A colour (as "#RRGGBB") offered by a colour picker, and whether it is the picked one. */
class ColorPickerItem(val color: String) {
    private var selected = false

    fun setSelected(value: Boolean) {
        selected = value
    }

    fun isSelected(): Boolean = selected
}
