/*
 * Models the discontinuity mode as a closed set of singleton options. Each option carries its wire
 * string in value and a readable name in toString. SdkUnknown holds any other string.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

public sealed class HlsDiscontinuityMode {
    public abstract val value: String

    public object Always : HlsDiscontinuityMode() {
        override val value: String = "ALWAYS"
        override fun toString(): String = "Always"
    }

    public object Never : HlsDiscontinuityMode() {
        override val value: String = "NEVER"
        override fun toString(): String = "Never"
    }

    public object OnDiscontinuity : HlsDiscontinuityMode() {
        override val value: String = "ON_DISCONTINUITY"
        override fun toString(): String = "OnDiscontinuity"
    }

    public data class SdkUnknown(override val value: String) : HlsDiscontinuityMode() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Matching is exact and case-sensitive, so "always" yields SdkUnknown("always") rather
         * than Always.
         */
        public fun fromValue(value: String): HlsDiscontinuityMode = when (value) {
            "ALWAYS" -> Always
            "NEVER" -> Never
            "ON_DISCONTINUITY" -> OnDiscontinuity
            else -> SdkUnknown(value)
        }

        public fun values(): List<HlsDiscontinuityMode> = values

        /**
         * Lists only the three known options, never any SdkUnknown, and the list is built on first
         * use.
         */
        private val values: List<HlsDiscontinuityMode> by lazy { listOf(Always, Never, OnDiscontinuity) }
    }
}
