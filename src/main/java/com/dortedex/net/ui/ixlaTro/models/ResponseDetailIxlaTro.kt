/*
 * Holds one transfer-detail reply parsed by Gson, with every fee, quota and transfer figure kept
 * as a String.
 */
package com.dortedex.net.ui.ixlaTro.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResponseDetailIxlaTro(
	@field:SerializedName("fee")
	val fee: String,
	@field:SerializedName("final_quota")
	val finalQuota: String,
	@field:SerializedName("name_packages")
	val namePackages: String,
	@field:SerializedName("origin_quota")
	val originQuota: String,
	@field:SerializedName("service_id")
	val serviceId: String,
	@field:SerializedName("transfer")
	val transfer: String,
	@field:SerializedName("total_transfer")
	val totalTransfer: String) : Serializable
