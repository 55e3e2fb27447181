package app.work.db

/**
 * Pairs id with generation(), so the result separates generations of the same id.
 */
fun WorkSpec.toWorkSpecId() = WorkSpecId(id, generation())
