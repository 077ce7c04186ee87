/*
 * Implements a single Comparator whose compare body switches on the integer kind fixed at
 * construction. Each branch casts both arguments to the type it expects and orders them by its own
 * rule. Kind 6 builds new instances of kind 9 and kind 10 to pick the largest candidate in each
 * list, so it depends on those branches. Any kind outside 0 to 25, negatives included, falls
 * through to the createdAt branch.
 */
package com.zenritec.app.ui

import java.util.Collections
import java.util.Comparator

/**
 * Comparator whose ordering is selected by [kind].
 */
class KeyedComparator<T>(val kind: Int) : Comparator<T?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(left: T?, right: T?): Int {
        return when (kind) {
            0 -> {
                val a = left as SortKeyed
                val b = right as SortKeyed
                // Comparing b to a makes the order descending: a larger sortKey sorts first.
                b.sortKey.compareTo(a.sortKey)
            }
            1 -> {
                val a = left as Indexed
                val b = right as Indexed
                // Descending by slot; for slots 2 and 7 the result is 5, so the 7 comes first.
                b.slot - a.slot
            }
            2 -> {
                val a = left as SizedName
                val b = right as SizedName
                // Ascending by size, with name breaking ties only when the sizes are equal.
                val cmp = a.size.compareTo(b.size)
                if (cmp == 0) a.name.compareTo(b.name) else cmp
            }
            3 -> {
                val a = left as WeightedEntry
                val b = right as WeightedEntry
                b.weight.compareTo(a.weight)
            }
            // Examples: compare(-1, 5) gives -1, compare(5, -1) gives 1, and compare(3, 7) gives
            // -4.
            4 -> {
                val a = left as Int
                val b = right as Int
                // -1 sorts before every other value
                when {
                    a == -1 -> if (b == -1) 0 else -1
                    b == -1 -> 1
                    else -> a - b
                }
            }
            5 -> {
                val a = left as List<Timed>
                val b = right as List<Timed>
                // Only the first element of each list is read, so both lists must be non-empty.
                a[0].time.compareTo(b[0].time)
            }
            6 -> {
                val a = left as List<Candidate>
                val b = right as List<Candidate>
                // Combines three comparisons in order: the best candidates by kind 9 via
                // compareCandidates, then the list sizes, then the best candidates picked and
                // compared by kind 10.
                ScoreFactory.fromResult(
                    Candidate.compareCandidates(
                        Collections.max(a, KeyedComparator<Candidate>(9)),
                        Collections.max(b, KeyedComparator<Candidate>(9))
                    )
                ).compareInts(a.size, b.size)
                    .compareWith(
                        Collections.max(a, KeyedComparator<Candidate>(10)),
                        Collections.max(b, KeyedComparator<Candidate>(10)),
                        KeyedComparator<Candidate>(10)
                    )
                    .result()
            }
            7 -> {
                val a = left as List<Ranked>
                val b = right as List<Ranked>
                // Takes each list's maximum by natural ordering and compares those two maxima with
                // compareRank.
                Collections.max(a).compareRank(Collections.max(b))
            }
            8 -> {
                val a = left as List<Sequenced>
                val b = right as List<Sequenced>
                a[0].compareSequence(b[0])
            }
            9 -> {
                val a = left as Candidate
                val b = right as Candidate
                Candidate.compareCandidates(a, b)
            }
            10 -> {
                val a = left as Candidate
                val b = right as Candidate
                // The direction is decided by a's flags alone; when a is not both within limits
                // and fully supported, the inverse order applies to both keys.
                val order = if (a.withinLimits && a.fullySupported) Priority.valueOrder else Priority.valueOrder.inverse()
                val fa = a.secondaryKey
                val fb = b.secondaryKey
                ScoreCalculator.start.compareWith(a.primaryKey, b.primaryKey, order)
                    .compareWith(fa, fb, order)
                    .result()
            }
            11 -> {
                val a = left as String
                val b = right as String
                // Longer strings come first: "abc" against "a" gives 1 - 3 = -2.
                b.length - a.length
            }
            12 -> {
                val a = left as ByteArray
                val b = right as ByteArray
                // Shorter arrays sort first. For equal sizes, the first differing position decides
                // by signed byte difference, so [1,5] against [1,2] gives 3, and equal contents
                // give 0.
                if (a.size == b.size) {
                    a.indices
                        .firstNotNullOfOrNull { i ->
                            val diff = a[i] - b[i]
                            if (diff == 0) null else diff
                        } ?: 0
                } else {
                    a.size - b.size
                }
            }
            13 -> {
                val a = left as Measured
                val b = right as Measured
                a.measure.compareTo(b.measure)
            }
            14 -> {
                val a = left as String
                val b = right as String
                // Orders by the integer before the first colon: "10:a" against "9:b" gives 1. The
                // prefix must parse as an Int.
                a.split(":")[0].toInt() - b.split(":")[0].toInt()
            }
            15 -> {
                val a = left as Named
                val b = right as Named
                a.label.compareTo(b.label)
            }
            16 -> {
                val a = left as IntRange
                val b = right as IntRange
                (a.last - a.first) - (b.last - b.first)
            }
            17 -> {
                val a = left as ItemView
                val b = right as ItemView
                val depthA = a.delegate.placement.depth
                val depthB = b.delegate.placement.depth
                // Ascending by placement depth; placeOrder decides only within the same depth.
                if (depthA == depthB) {
                    a.placeOrder().compareTo(b.placeOrder())
                } else {
                    depthA.compareTo(depthB)
                }
            }
            18 -> {
                val a = left as Indexable
                val b = right as Indexable
                a.index.compareTo(b.index)
            }
            19 -> {
                val a = left as Timestamped
                val b = right as Timestamped
                val diff = a.timestamp - b.timestamp
                // Equal timestamps defer to compareDetails; otherwise only the sign of the
                // difference is returned, as 1 or -1.
                if (diff == 0L) a.compareDetails(b)
                else if (a.timestamp >= b.timestamp) 1
                else -1
            }
            20 -> {
                val a = left as Holder
                val b = right as Holder
                ComparisonUtil.compareKeys(a.entry.key, b.entry.key)
            }
            21 -> {
                val a = left as Scored
                val b = right as Scored
                a.rank - b.rank
            }
            22 -> {
                val a = left as Scored
                val b = right as Scored
                a.score.compareTo(b.score)
            }
            23 -> {
                val a = left as Record
                val b = right as Record
                // Descending by count, then ascending by title, then ascending by subtitle.
                val cmp = b.count.compareTo(a.count)
                if (cmp != 0) cmp
                else {
                    val cmp2 = a.title.compareTo(b.title)
                    if (cmp2 != 0) cmp2
                    else a.subtitle.compareTo(b.subtitle)
                }
            }
            24 -> {
                val a = left as Record
                val b = right as Record
                // Every key is reversed here: level, title and subtitle all sort descending.
                val cmp = b.level.compareTo(a.level)
                if (cmp != 0) cmp
                else {
                    val cmp2 = b.title.compareTo(a.title)
                    if (cmp2 != 0) cmp2
                    else b.subtitle.compareTo(a.subtitle)
                }
            }
            25 -> {
                val a = left as Tracked
                val b = right as Tracked
                a.track.position.compareTo(b.track.position)
            }
            else -> {
                val a = left as Stamped
                val b = right as Stamped
                // Default for every kind not matched above: ascending by createdAt.
                a.createdAt.compareTo(b.createdAt)
            }
        }
    }
}
