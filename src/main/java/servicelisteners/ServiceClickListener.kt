package servicelisteners

/** A tap on a registration service entry: its key and the address it carries. */
interface ServiceClickListener {
    fun onServiceClick(key: String, url: String)
}
