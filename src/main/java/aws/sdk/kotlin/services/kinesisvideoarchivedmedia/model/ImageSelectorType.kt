/*
 * Maps the wire strings for the timestamp that GetImages matches against to singleton objects, and
 * keeps any unrecognised string in SdkUnknown. The value property is sent, and toString gives the
 * Kotlin name.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

public sealed class ImageSelectorType {
    public abstract val value: String

    public object ProducerTimestamp : ImageSelectorType() {
        override val value: String = "PRODUCER_TIMESTAMP"
        override fun toString(): String = "ProducerTimestamp"
    }

    public object ServerTimestamp : ImageSelectorType() {
        override val value: String = "SERVER_TIMESTAMP"
        override fun toString(): String = "ServerTimestamp"
    }

    public data class SdkUnknown(override val value: String) : ImageSelectorType() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * The comparison is case-sensitive. "SERVER_TIMESTAMP" gives ServerTimestamp, and
         * "Server_Timestamp" gives SdkUnknown("Server_Timestamp").
         */
        public fun fromValue(value: String): ImageSelectorType = when (value) {
            "PRODUCER_TIMESTAMP" -> ProducerTimestamp
            "SERVER_TIMESTAMP" -> ServerTimestamp
            else -> SdkUnknown(value)
        }

        public fun values(): List<ImageSelectorType> = values

        /**
         * Lists only the two known members. The list is created once, on the first call to
         * values().
         */
        private val values: List<ImageSelectorType> by lazy { listOf(ProducerTimestamp, ServerTimestamp) }
    }
}
