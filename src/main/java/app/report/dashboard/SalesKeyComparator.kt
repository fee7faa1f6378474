/*
 * Compares map entries keyed by String: both arguments are cast to Map.Entry, and their keys are
 * compared with compareValues, which ranks null lowest.
 */
package app.report.dashboard

import java.util.Comparator

class SalesKeyComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val salesMap = o1 as Map.Entry<*, *>
        val other = o2 as Map.Entry<*, *>
        return compareValues(salesMap.key as String?, other.key as String?)
    }
}
