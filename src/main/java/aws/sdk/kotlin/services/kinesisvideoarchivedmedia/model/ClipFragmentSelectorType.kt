/*
 * Maps the wire strings for a clip's timestamp choice to singleton objects. The value property is
 * what is sent, while toString gives the Kotlin name. Any string that is not recognised is kept in
 * SdkUnknown, so an answer with a new value still parses and its string survives a round trip.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

public sealed class ClipFragmentSelectorType {
    public abstract val value: String

    public object ProducerTimestamp : ClipFragmentSelectorType() {
        override val value: String = "PRODUCER_TIMESTAMP"
        override fun toString(): String = "ProducerTimestamp"
    }

    public object ServerTimestamp : ClipFragmentSelectorType() {
        override val value: String = "SERVER_TIMESTAMP"
        override fun toString(): String = "ServerTimestamp"
    }

    public data class SdkUnknown(override val value: String) : ClipFragmentSelectorType() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Matching is exact and case-sensitive. "SERVER_TIMESTAMP" gives ServerTimestamp, but
         * "server_timestamp" gives SdkUnknown("server_timestamp"), whose value is that same
         * string.
         */
        public fun fromValue(value: String): ClipFragmentSelectorType = when (value) {
            "PRODUCER_TIMESTAMP" -> ProducerTimestamp
            "SERVER_TIMESTAMP" -> ServerTimestamp
            else -> SdkUnknown(value)
        }

        public fun values(): List<ClipFragmentSelectorType> = values

        /**
         * Only the two known members are listed, never SdkUnknown. The lazy delegate builds the
         * list once, on the first call.
         */
        private val values: List<ClipFragmentSelectorType> by lazy { listOf(ProducerTimestamp, ServerTimestamp) }
    }
}
