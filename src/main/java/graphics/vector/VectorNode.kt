package graphics.vector

/** A node of a vector image tree; PathNode is the only kind kept here. */
sealed class VectorNode
