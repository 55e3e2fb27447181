/*
 * Sealed UI state type, with Idle as a stateless singleton case.
 */
package app.state

sealed class UiState{
    object Idle : UiState()
}
