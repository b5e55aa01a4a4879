// Stand-in for the client runtime (aws.smithy.kotlin.runtime.*): timestamps and their wire format.
package aws.smithy.kotlin.runtime.time

import java.math.BigDecimal
import java.math.RoundingMode

data class Instant(val value: java.time.Instant) {
    /** Fractional epoch seconds, as EPOCH_SECONDS puts them on the wire. */
    internal fun toEpochSecondsDecimal(): BigDecimal =
        BigDecimal.valueOf(value.epochSecond).add(BigDecimal.valueOf(value.nano.toLong(), 9)).stripTrailingZeros()

    override fun toString(): String = value.toString()

    companion object {
        fun fromEpochSeconds(seconds: Long, ns: Int = 0): Instant = Instant(java.time.Instant.ofEpochSecond(seconds, ns.toLong()))

        internal fun fromEpochSecondsDecimal(seconds: BigDecimal): Instant {
            val whole = seconds.setScale(0, RoundingMode.FLOOR)
            return fromEpochSeconds(whole.longValueExact(), seconds.subtract(whole).movePointRight(9).toInt())
        }
    }
}

enum class TimestampFormat { EPOCH_SECONDS }
