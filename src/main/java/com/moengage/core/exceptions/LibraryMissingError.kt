package com.moengage.core.exceptions

/**
 * An error occurred because a required library is missing.
 */
public class LibraryMissingError(detailMessage: String) : Error(detailMessage)
