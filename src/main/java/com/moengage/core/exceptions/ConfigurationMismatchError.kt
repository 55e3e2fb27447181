package com.moengage.core.exceptions

/**
 * An error occurred because of some mismatch with configuration.
 */
public class ConfigurationMismatchError(detailMessage: String) : Error(detailMessage)
