/*
 * Action that does nothing, for callers that need a () -> Unit.
 */
package app.lannorio.listeners

class NoOpAction: () -> Unit {
    override fun invoke() {
    }
}
