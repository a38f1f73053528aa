/*
 * Declares lookups that each return a list of A; a, f and c share an owner, target and kind, and c
 * adds an index and parameter.
 */
package unnamed

interface l8<A> {
  fun a(owner: wi2, target: dx1, kind: y7): List<A>

  fun e(target: ni2, context: n22): List<A>

  fun f(owner: wi2, target: dx1, kind: y7): List<A>

  fun h(target: pi2, context: n22): List<A>

  fun c(
    owner: wi2,
    target: dx1,
    kind: y7,
    index: Int,
    parameter: ri2
  ): List<A>

  fun d(owner: wi2, target: ki2): List<A>

  fun i(owner: wi2, target: di2): List<A>

  fun j(owner: wi2, target: ki2): List<A>

  fun k(owner: wi2.a): List<A>
}
