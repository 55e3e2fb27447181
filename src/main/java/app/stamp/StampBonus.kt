package app.stamp

/** The bonus a stamp carries; nothing reads its fields yet. */
class StampBonus
