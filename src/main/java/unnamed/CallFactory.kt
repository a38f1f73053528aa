/*
 * Declares a call factory interface whose default instance is NullResultFactory.
 */
package unnamed

interface CallFactory {
  fun newCall(request: Request, options: Options): Call

  companion object {
    @JvmField
    val DEFAULT: CallFactory = NullResultFactory()
  }
}
