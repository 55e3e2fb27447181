package app.registration

data class PostRegisterModel(
    val description: String,
    val message: String,
) {
    override fun toString(): String {
        return "PostRegisterModel(description=$description, message=$message)"
    }
}
