/*
 * Collects StrictMode violations for each page and later logs a summary by type. handleViolation
 * records the method name of the top stack frame under the page key. It also records whether any
 * frame comes from the app's own package. logViolationMetrics groups each page's records by that
 * name, counts totals and app-owned ones, logs the text and then empties the shared map.
 */
package com.galtatia.kpi

import android.os.strictmode.Violation
import com.galtatia.util.LogUtils

object StrictModeLogs {
    private val violationMap = mutableMapOf<String, ArrayList<ViolationData>>()
    data class ViolationData(val type: String, val handleable: Boolean)


    /**
     * True when any stack frame's class name contains "com.galtatia". The check is case-sensitive,
     * and a null violation gives false.
     */
    private fun hasGaltatiaViolation(violation: Violation?): Boolean {
        return violation?.stackTrace?.any {
            it.className.contains("com.galtatia", false)
        } ?: false
    }

    fun handleViolation(
        page: String,
        violation: Violation
    ) {
        // The first violation for a page creates its list, so later calls only append to it.
        if (violationMap[page] == null)
            violationMap[page] = arrayListOf()

        violationMap[page]?.add(
            ViolationData(
                violation.stackTrace[0].methodName,
                hasGaltatiaViolation(violation)
            )
        )
    }

    fun logViolationMetrics() {
        var formattedMetric = ""

        for ((page, logs) in violationMap) {
            formattedMetric += "$page\n"
            val groupedByType = mutableMapOf<String, Pair<Int, Int>>()

            for (log in logs) {
                // For records (read, true) and (read, false), the pair for read goes from (1,1) to
                // (2,1) and is logged as Total Instances: 2, Handleable: 1.
                val existing = groupedByType.getOrDefault(log.type, Pair(0, 0))
                val total = existing.first + 1
                val handleable = existing.second + if (log.handleable) 1 else 0
                groupedByType[log.type] = Pair(total, handleable)
            }

            for ((type, stats) in groupedByType) {
                formattedMetric += "  Type: $type, Total Instances: ${stats.first}, Handleable: ${stats.second}\n"
            }
            formattedMetric += "\n"
        }

        // The map is cleared after formatting, so each log covers only the violations since the
        // previous call.
        violationMap.clear()

        LogUtils.debug("ViolationMetric", formattedMetric)
    }
}
