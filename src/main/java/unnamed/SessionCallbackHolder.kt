/*
 * A Modifier2.ModifierMarker holding one mutable, nullable Session that starts as null.
 */
package unnamed

public class SessionCallbackHolder : Modifier2.ModifierMarker {

    var session: Session? = null

}
