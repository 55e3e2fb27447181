/*
 * Models a send-quota reply: a DataTransfer list plus package, quota and service strings.
 */
package com.dortedex.net.ui.ixlaTro.models

import com.google.gson.annotations.SerializedName

/**
 * Gson matches each key exactly as written, including "ServiceId" and "packageName".
 */
data class ResponseGetSendQuota(
	@field:SerializedName("data_transfer")
	val dataTransfer: List<DataTransfer>,
	@field:SerializedName("packageName")
	val packageName: String,
	@field:SerializedName("quota")
	val quota: String,
	@field:SerializedName("ServiceId")
	val serviceId: String,
	@field:SerializedName("soccd")
	val soccd: String
)
