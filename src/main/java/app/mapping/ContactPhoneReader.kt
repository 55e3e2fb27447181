/*
 * Reads the first phone number from a contact URI. It returns an empty string when an input is
 * null, when no row is found or when any exception is thrown.
 */
package app.mapping

import android.content.ContentResolver
import android.net.Uri
import android.provider.ContactsContract

object ContactPhoneReader {

    fun getPhoneNumberFromContact(
        contactUri: Uri?,
        contentResolver: ContentResolver?
    ): String {
        if (contactUri == null || contentResolver == null) return ""

        return try {
            val cursor = contentResolver.query(
                contactUri,
                arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                null,
                null,
                null
            )

            // use closes the cursor even on the early return; a null cursor falls through to the
            // empty string below.
            cursor?.use { safeCursor ->
                if (safeCursor.moveToFirst()) {
                    val numberIndex = safeCursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                    )
                    return safeCursor.getString(numberIndex).orEmpty()
                }
            }

            ""
        } catch (e: Exception) {
            ""
        }
    }
}
