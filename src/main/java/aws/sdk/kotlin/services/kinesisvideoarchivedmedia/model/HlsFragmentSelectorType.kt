/*
 * Maps the wire strings for an HLS timestamp choice to singleton objects, and keeps any
 * unrecognised string in SdkUnknown. The value property holds the string that is sent, and
 * toString gives the Kotlin name.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

public sealed class HlsFragmentSelectorType {
    public abstract val value: String

    public object ProducerTimestamp : HlsFragmentSelectorType() {
        override val value: String = "PRODUCER_TIMESTAMP"
        override fun toString(): String = "ProducerTimestamp"
    }

    public object ServerTimestamp : HlsFragmentSelectorType() {
        override val value: String = "SERVER_TIMESTAMP"
        override fun toString(): String = "ServerTimestamp"
    }

    public data class SdkUnknown(override val value: String) : HlsFragmentSelectorType() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Case-sensitive and exact. "PRODUCER_TIMESTAMP" gives ProducerTimestamp, and any other
         * text, such as "producer_timestamp", gives SdkUnknown with that text.
         */
        public fun fromValue(value: String): HlsFragmentSelectorType = when (value) {
            "PRODUCER_TIMESTAMP" -> ProducerTimestamp
            "SERVER_TIMESTAMP" -> ServerTimestamp
            else -> SdkUnknown(value)
        }

        public fun values(): List<HlsFragmentSelectorType> = values

        /**
         * Lists only the two known members, built once on the first call.
         */
        private val values: List<HlsFragmentSelectorType> by lazy { listOf(ProducerTimestamp, ServerTimestamp) }
    }
}
