package unnamed

/**
 * Passes each value on to [callback].
 */
class UnitCallbackAdapter(val callback : (Any?) -> Unit) :
	(Any?) -> Unit {
	
	/**
	 * Forwards every value unchanged, null included.
	 */
	override operator fun invoke(result : Any?) {

            callback(result)
	}

}
