package com.moengage.core.exceptions

/**
 * An error occurred because a permission is missing.
 */
public class PermissionMissingError(detailMessage: String) : Error(detailMessage)
