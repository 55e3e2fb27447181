package models

/** A Supersureprize user's history: points, tickets and prizes earned. */
data class UserInfoResponse(
    val userPoints: MutableList<UserPoint> = mutableListOf(),
    val userTickets: MutableList<UserTicket> = mutableListOf(),
    val userPrizes: MutableList<UserPrize> = mutableListOf()
)

data class UserPoint(val pointsEarnedDate: String = "")

/** A raffle coupon: its tier and code. */
data class UserTicket(val prizeTierName: String = "", val prizeCode: String = "", val prizeEarnedDate: String = "")

/** A prize won: its name. */
data class UserPrize(val prizeName: String = "", val prizeEarnedDate: String = "")
