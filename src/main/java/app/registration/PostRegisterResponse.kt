package app.registration

data class PostRegisterResponse(
    val description: String,
    val message: String
) {
    override fun toString(): String {
        return "PostRegisterResponse(description=$description, message=$message)"
    }
}
