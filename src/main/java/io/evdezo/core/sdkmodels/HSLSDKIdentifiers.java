package io.evdezo.core.sdkmodels;

/**
 * The identifiers the SDK was set up with, handed to the batch networking on initialize.
 */
public class HSLSDKIdentifiers {
}
