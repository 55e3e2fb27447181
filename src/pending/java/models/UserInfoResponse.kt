package models

/** A Supersureprize user's history: points and tickets earned. */
data class UserInfoResponse(
    val userPoints: MutableList<UserPoint> = mutableListOf(),
    val userTickets: MutableList<UserTicket> = mutableListOf()
)

data class UserPoint(val pointsEarnedDate: String = "")

data class UserTicket(val prizeEarnedDate: String = "")
