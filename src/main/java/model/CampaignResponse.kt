/*
 * A campaign call's result: either a success carrying data, or an empty result.
 */
package model

sealed class CampaignResponse

class SuccessResult(val data: Any?) : CampaignResponse()

class EmptyResult(val data: Any? = null) : CampaignResponse()
