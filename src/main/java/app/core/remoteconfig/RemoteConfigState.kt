/*
 * Two states only: remote configuration not yet fetched, or already fetched.
 */
package app.core.remoteconfig

enum class RemoteConfigState { NOT_FETCHED, FETCHED }
