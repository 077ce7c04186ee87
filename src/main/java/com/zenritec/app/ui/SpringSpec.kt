/*
 * Spring animation spec that checks its damping and stiffness and stores them in one SpringSolver.
 * It answers position, velocity and settle-time queries. Position and velocity queries set the
 * solver's final position to the target, then call update, which packs both values into one Long;
 * each query keeps its own half. getDurationNanos uses the solver's stiffness and damping to scale
 * displacement and velocity by visibilityThreshold. It then picks the overdamped, underdamped or
 * critically damped formula and refines the settle time with Newton steps where needed.
 */
package com.zenritec.app.ui

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.sqrt

public class SpringSpec(
    dampingRatio: Float = 1.0f,
    stiffness: Float = 1500.0f,
    public val visibilityThreshold: Float = 0.01f,
) : AnimationSpec {
    /**
     * Every query shares this solver, and each one rewrites finalPosition before use, so a result
     * never depends on an earlier call's target.
     */
    private val springSolver: SpringSolver

    init {
        val solver = SpringSolver()
        solver.finalPosition = 1.0f
        solver.naturalFrequency = sqrt(50.0)
        solver.dampingRatio = 1.0f
        // A negative damping ratio goes to SpringValidation.fail. Zero passes, and
        // getDurationNanos then reports an endless spring.
        if (dampingRatio < 0.0f) {
            SpringValidation.fail("Damping ratio must be non-negative")
        }
        solver.dampingRatio = dampingRatio
        // The check reads the stiffness already in place, before the new value is applied
        val currentFrequency = solver.naturalFrequency
        if ((currentFrequency * currentFrequency).toFloat() <= 0.0f) {
            SpringValidation.fail("Spring stiffness constant must be positive.")
        }
        // The solver keeps the square root of stiffness, so the default 1500 becomes about 38.73,
        // and getDurationNanos squares it back.
        solver.naturalFrequency = sqrt(stiffness.toDouble())
        springSolver = solver
    }

    override fun createAnimation(converter: Density2): VectorAnimation {
        return ChannelListBinding(this)
    }

    override fun getVelocity(initialValue: Float, targetValue: Float, initialVelocity: Float): Float {
        return 0.0f
    }

    override fun getPositionAt(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float {
        // Integer division truncates, so 1,999,999 ns becomes 1 ms.
        val playTimeMillis = playTimeNanos / 1000000L
        springSolver.finalPosition = targetValue
        // The solver packs position into the high 32 bits
        return Float.fromBits((springSolver.update(initialValue, initialVelocity, playTimeMillis) shr 32).toInt())
    }

    override fun getVelocityAt(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float {
        val playTimeMillis = playTimeNanos / 1000000L
        springSolver.finalPosition = targetValue
        // The solver packs velocity into the low 32 bits
        return Float.fromBits((springSolver.update(initialValue, initialVelocity, playTimeMillis) and 0xFFFFFFFFL).toInt())
    }

    override fun getDurationNanos(initialValue: Float, targetValue: Float, initialVelocity: Float): Long {
        val naturalFrequency = springSolver.naturalFrequency
        val stiffness = (naturalFrequency * naturalFrequency).toFloat()
        val dampingRatio = springSolver.dampingRatio
        // Measuring in thresholds makes the settle distance 1: animating 0 to 1 with threshold
        // 0.01 gives u0 = -100.
        val u0 = (initialValue - targetValue) / visibilityThreshold
        val v0 = initialVelocity / visibilityThreshold
        val durationMillis: Long
        // 9223372036854 ms is Long.MAX_VALUE divided by 1,000,000, so the final conversion to
        // nanoseconds does not overflow.
        if (dampingRatio == 0.0f) {
            // An undamped spring never settles
            durationMillis = 9223372036854L
        } else {
            val k = stiffness.toDouble()
            val zeta = dampingRatio.toDouble()
            var v = v0.toDouble()
            val x = u0.toDouble()
            var bound = 1.0
            // alpha and k are the coefficients of x'' + alpha·x' + k·x = 0, and r1, r2 are its
            // roots. The roots are equal when the discriminant is zero, and they share the real
            // part -alpha/2 when it is negative.
            val alpha = zeta * 2.0 * sqrt(k)
            val discriminant = alpha * alpha - k * 4.0
            val realRoot = if (discriminant < 0.0) 0.0 else sqrt(discriminant)
            val imaginaryRoot = if (discriminant < 0.0) sqrt(abs(discriminant)) else 0.0
            val r1 = (-alpha + realRoot) * 0.5
            val dampedOmega = imaginaryRoot * 0.5
            val r2 = (-alpha - realRoot) * 0.5
            if (x == 0.0 && v == 0.0) {
                durationMillis = 0L
            } else {
                // Negating velocity along with position mirrors the motion so that x0 is positive,
                // as the formulas below assume.
                if (x < 0.0) {
                    v = -v
                }
                val x0 = abs(x)
                var lastStep = Double.MAX_VALUE
                var t: Double
                if (zeta > 1.0) {
                    // Overdamped
                    val denom = r1 - r2
                    // Fits x(t) = a1·e^(r2 t) + a2·e^(r1 t) to x(0) = x0 and x'(0) = v. The first
                    // guess is the later of the two times at which each term alone reaches the
                    // bound.
                    val a1 = (r1 * x0 - v) / denom
                    val a2 = x0 - a1
                    t = ln(abs(bound / a2)) / r1
                    val t2 = ln(abs(bound / a1)) / r2
                    if (t.isFinite()) {
                        if (t2.isFinite()) {
                            t = max(t, t2)
                        }
                    } else {
                        t = t2
                    }
                    val a2r1 = a2 * r1
                    // tAtPeak zeroes the derivative. Without a positive turning point the motion
                    // stays on one side, and bound becomes -1 so the search finds x = +1.
                    val tAtPeak = ln(a2r1 / (-a1 * r2)) / (r2 - r1)
                    if (!tAtPeak.isNaN() && !(tAtPeak <= 0.0)) {
                        if (tAtPeak > 0.0) {
                            val peakTerm = exp(r1 * tAtPeak) * a2
                            // An overshoot that stays within one threshold means the search looks
                            // for x = +1. Otherwise it starts at the inflection point, where the
                            // second derivative is zero, and looks for x = -1.
                            if (-(exp(tAtPeak * r2) * a1 + peakTerm) < bound) {
                                bound = -bound
                                t = if (a1 > 0.0 && a2 < 0.0) 0.0 else t
                            } else {
                                t = ln(-(a1 * r2 * r2) / (a2r1 * r1)) / denom
                            }
                        } else {
                            t = ln(-(a1 * r2 * r2) / (a2r1 * r1)) / denom
                        }
                    } else {
                        bound = -bound
                    }
                    val secondTerm = exp(r1 * t) * a2r1
                    val a1r2 = a1 * r2
                    // Newton steps are skipped when the slope at t is under 0.0001, because
                    // dividing by it would throw t far off.
                    if (!(abs(exp(r2 * t) * a1r2 + secondTerm) < 0.0001)) {
                        // Newton iteration towards the threshold crossing
                        var i = 0
                        // Stops once a step moves t by less than 0.001 s, or after 100 steps.
                        while (lastStep > 0.001 && i < 100) {
                            i++
                            val r1t = r1 * t
                            val term1 = exp(r1t) * a2
                            val r2t = r2 * t
                            val value = exp(r2t) * a1 + term1 + bound
                            val derivativeTerm = exp(r1t) * a2r1
                            val nextT = t - value / (exp(r2t) * a1r2 + derivativeTerm)
                            lastStep = abs(t - nextT)
                            t = nextT
                        }
                    }
                } else if (zeta < 1.0) {
                    // Underdamped
                    val b = (v - r1 * x0) / dampedOmega
                    // The envelope sqrt(b² + x0²)·e^(r1 t), with r1 = -zeta·sqrt(k), bounds the
                    // motion; t is when it reaches the bound, with no Newton refinement.
                    t = ln(bound / sqrt(b * b + x0 * x0)) / r1
                } else {
                    // Critically damped
                    val r1x0 = r1 * x0
                    // Motion is x(t) = (x0 + b·t)·e^(r1 t). For the default spring moving 0 to 1:
                    // r1 ≈ -38.73, x0 = 100, v = 0, so b ≈ 3873 and the first guess ln(1/100)/r1 ≈
                    // 0.1189 s.
                    val b = v - r1x0
                    t = ln(abs(bound / x0)) / r1
                    val logStart = ln(abs(bound / b))
                    var log = logStart
                    // Six fixed-point passes estimate when b·t·e^(r1 t) alone reaches the bound.
                    for (i in 0 until 6) {
                        log = logStart - ln(abs(log / r1))
                    }
                    val t2 = log / r1
                    if (t.isFinite()) {
                        if (t2.isFinite()) {
                            t = max(t, t2)
                        }
                    } else {
                        t = t2
                    }
                    // peakT zeroes the derivative. The value -(2/r1) - x0/b zeroes the second
                    // derivative and seeds the search when the overshoot passes one threshold.
                    val peakT = -(r1x0 + b) / (r1 * b)
                    val r1PeakT = r1 * peakT
                    val peakTerm = exp(r1PeakT) * x0
                    val peakValue = exp(r1PeakT) * (b * peakT) + peakTerm
                    if (!peakT.isNaN() && !(peakT <= 0.0)) {
                        if (!(peakT > 0.0) || !(-peakValue < bound)) {
                            t = -(2.0 / r1) - x0 / b
                        } else {
                            if (b < 0.0 && x0 > 0.0) {
                                t = 0.0
                            }
                            bound = -bound
                        }
                    } else {
                        bound = -bound
                    }
                    // Newton iteration towards the threshold crossing
                    var i = 0
                    while (lastStep > 0.001 && i < 100) {
                        i++
                        val r1t = r1 * t
                        val nextT = t - (exp(r1t) * (b * t + x0) + bound) / (exp(r1t) * ((1 + r1t) * b + r1x0))
                        lastStep = abs(t - nextT)
                        t = nextT
                    }
                }
                // Seconds become whole milliseconds here and nanoseconds at the return, so t =
                // 0.1189 s ends as 118,000,000 ns.
                durationMillis = (t * 1000.0).toLong()
            }
        }
        return durationMillis * 1_000_000L
    }
}
