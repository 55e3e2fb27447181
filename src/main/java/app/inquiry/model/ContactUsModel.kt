/*
 * Immutable value holding a contact form's phone number, subject, email and message as strings.
 */
package app.inquiry.model

data class ContactUsModel(
    val phoneNumber: String,
    val subject: String,
    val email: String,
    val message: String
)
