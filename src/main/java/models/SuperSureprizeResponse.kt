package models

/** A Supersureprize play's result: whether it went through and the prizes won. */
data class SuperSureprizeResponse(
    val transactionSucess: Boolean = false,
    val userPrizeList: List<UserPrize2?> = emptyList()
)

data class UserPrize2(
    val prizeImageUrl: String = "",
    val prizeTier: String = "",
    val prizeName: String = "",
    val prizeDescription: String = "",
    val prizeCategory: String = "",
    val prizeCode: String = "",
    val prizeTierName: String = ""
)
