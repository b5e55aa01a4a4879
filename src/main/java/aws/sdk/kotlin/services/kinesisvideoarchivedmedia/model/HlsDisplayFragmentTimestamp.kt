/*
 * Represents the fragment timestamp display choice as two singleton options plus SdkUnknown, which
 * keeps any unrecognised string available through value.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

public sealed class HlsDisplayFragmentTimestamp {
    public abstract val value: String

    public object Always : HlsDisplayFragmentTimestamp() {
        override val value: String = "ALWAYS"
        override fun toString(): String = "Always"
    }

    public object Never : HlsDisplayFragmentTimestamp() {
        override val value: String = "NEVER"
        override fun toString(): String = "Never"
    }

    public data class SdkUnknown(override val value: String) : HlsDisplayFragmentTimestamp() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * Any string other than exactly ALWAYS or NEVER becomes a new SdkUnknown. Because
         * SdkUnknown is a data class, two results for the same string compare equal.
         */
        public fun fromValue(value: String): HlsDisplayFragmentTimestamp = when (value) {
            "ALWAYS" -> Always
            "NEVER" -> Never
            else -> SdkUnknown(value)
        }

        public fun values(): List<HlsDisplayFragmentTimestamp> = values

        private val values: List<HlsDisplayFragmentTimestamp> by lazy { listOf(Always, Never) }
    }
}
