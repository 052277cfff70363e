/*
 * Receives the envelope ID that MultiSuspendLambda kind 6 looks up: complete gets the ID ("" for none), then finish
 * is called.
 */
package unnamed

interface EnvelopeResult {
    fun complete(envelopeId: String)

    fun finish()
}
