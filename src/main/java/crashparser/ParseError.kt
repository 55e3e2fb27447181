package crashparser

/** The crash's symbols: the throwable's stack trace as text. */
fun Throwable.parseError(): String = stackTraceToString()
