package iourequest

import com.google.gson.annotations.SerializedName

/** Takes the pulsa darurat (IOU) denomination with this id. */
data class IouTransactionRequest(@SerializedName("id") val id: String)
