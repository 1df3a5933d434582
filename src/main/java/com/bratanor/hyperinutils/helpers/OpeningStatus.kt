/*
 * Opening state values: open, closed, or open only by appointment.
 */
package com.bratanor.hyperinutils.helpers

enum class OpeningStatus {
    OPEN, CLOSED, BY_APPOINTMENT
}
