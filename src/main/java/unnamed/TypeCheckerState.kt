/*
 * Builds a zq3 from the two flags, a fixed true third argument and three collaborators with
 * defaults, passed on in that order.
 */
package unnamed

fun createTypeCheckerState(
    isErrorTypeEqualsToAnything: Boolean,
    isStubTypeEqualsToAnything: Boolean = true,
    typeSystemContext: mr = u03.a_4,
    kotlinTypePreparator: si1 = si1.a.a,
    kotlinTypeRefiner: ti1 = ti1.a.a
): zq3 =
    zq3(
        isErrorTypeEqualsToAnything,
        isStubTypeEqualsToAnything,
        true,
        typeSystemContext,
        kotlinTypePreparator,
        kotlinTypeRefiner,
    )
