package com.moengage.core.exceptions

/**
 * An error occurred because a module is missing.
 */
public class ModuleMissingError(detailMessage: String) : Error(detailMessage)
