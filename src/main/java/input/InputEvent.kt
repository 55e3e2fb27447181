package input

/** Marks an input event that a TouchListener can intercept or dispatch. */
interface InputEvent
