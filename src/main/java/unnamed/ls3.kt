/*
 * Extends ns3 with abstract functions only, with no bodies or state, so each implementation must
 * supply all of them. The signatures relate dr3, g13, ri1, ho, go, gq0, uq3, vr3, tq3, ws3, j60
 * and xn values, and several also take an Int index or a Boolean flag.
 */
package unnamed

interface ls3 : ns3 {
    fun A(value: dr3): Boolean

    fun B(value: g13): Collection<ri1>

    fun C(value: ho): xn

    fun D(value: ri1): Boolean

    fun E(value: ri1): Boolean

    fun F(value: g13): Boolean

    fun G(value: g13): zq3.a

    fun H(value: ri1): Boolean

    fun I(value: ws3): vr3

    fun J(values: List<ri1>): ri1

    fun K(value: dr3): vr3

    fun L(value: ri1): Boolean

    fun M(value: g13): Boolean

    fun N(value: ri1): ri1

    fun O(value: g13): Boolean

    fun P(value: dr3): Int

    fun Q(value: ri1): g13

    fun U(value: ri1): uq3

    fun V(value: go): uq3

    fun W(value: dr3, index: Int): vr3

    fun X(value: dr3, other: dr3): Boolean

    fun Z(value: ri1): Boolean

    fun a(value: ri1): g13

    fun a0(value: g13): Boolean

    fun b(value: g13, flag: Boolean): g13

    fun b0(value: g13, index: Int): uq3

    fun c(value: g13): dr3

    fun c0(value: ri1): gq0

    fun d(value: g13): ho

    fun d0(value: ri1): dr3

    fun e(value: gq0): g13

    fun e0(value: dr3): Boolean

    fun f(value: gq0): g13

    fun f0(value: j60): g13

    fun g(value: vr3, other: dr3): Boolean

    fun g0(value: dr3): Boolean

    fun h(value: g13, other: xn): g13

    fun h0(value: ho): Boolean

    fun i(value: ri1): Int

    fun i0(value: dr3): Boolean

    fun j(value: ho): Boolean

    fun j0(value: tq3, index: Int): uq3

    fun k(value: uq3): Boolean

    fun k0(value: ri1, flag: Boolean): ri1

    fun l(value: tq3): Int

    fun l0(value: dr3): Boolean

    fun m(value: uq3): xs3

    fun m0(value: g13): g13

    fun n(value: g13): tq3

    fun n0(value: ri1, index: Int): uq3

    fun o(value: ri1): Boolean

    fun o0(value: ri1): Boolean

    fun p(value: uq3): ri1

    fun p0(value: ri1): Boolean

    fun q(value: dr3): Boolean

    fun q0(value: g13, other: dr3): List<g13>

    fun r(value: g13): Boolean

    fun s(value: ho): go

    fun s0(value: g13): j60

    fun t0(value: ri1): Boolean

    fun u(value: g13): Boolean

    fun v(value: dr3): Boolean

    fun w(value: vr3): xs3

    fun x(value: ri1): g13

    fun y(value: ho): ri1

    fun z(value: dr3): Collection<ri1>
}
