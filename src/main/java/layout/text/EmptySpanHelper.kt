package layout.text

/** The span helper TextLayoutHelper starts with; it adds no spans of its own. */
class EmptySpanHelper
