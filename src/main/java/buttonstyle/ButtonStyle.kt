package buttonstyle

import com.dortedex.core.enums.ButtonType

/** The button type whose type string this is; an unknown string gives the primary style. */
fun String.toButtonType(): ButtonType = ButtonType.entries.firstOrNull { it.type == this } ?: ButtonType.PRIMARY_ROUNDED
