package unnamed

/** Passes its argument on to [delegate] and returns Unit. */
internal class ConsumerAdapter(private val delegate: (Any?) -> Any?) : (Any?) -> Unit {
  override fun invoke(what: Any?) {
    // The delegate's result is dropped, so callers always get Unit.
    delegate(what)
  }
}
