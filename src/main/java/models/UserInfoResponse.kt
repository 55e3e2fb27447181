package models

/** A Supersureprize user's history: points, tickets and prizes earned. */
data class UserInfoResponse(
    val userPoints: MutableList<UserPoint> = mutableListOf(),
    val userTickets: MutableList<UserTicket> = mutableListOf(),
    val userPrizes: MutableList<UserPrize> = mutableListOf()
)

data class UserPoint(val pointsEarnedDate: String = "")

data class UserTicket(val prizeEarnedDate: String = "")

data class UserPrize(val prizeEarnedDate: String = "")
