package methodlistener

/** A tap on a registration method: its position in the list and its key. */
interface RegistrationMethodClickListener {
    fun onMethodClick(position: Int, key: String)
}
