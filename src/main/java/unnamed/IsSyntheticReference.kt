/*
 * Exposes Member::isSynthetic as a singleton function object that tells whether a reflected member
 * is synthetic.
 */
package unnamed

import java.lang.reflect.Member

object IsSyntheticReference : Function1<Member, Boolean> by(Member::isSynthetic)
