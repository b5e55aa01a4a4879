/*
 * Maps the three playback mode strings to singleton objects and keeps any other string in
 * SdkUnknown. The value property is sent on the wire, and toString gives the Kotlin name. The
 * example picks OnDemand so that the session covers a fixed time range.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

public sealed class HlsPlaybackMode {
    public abstract val value: String

    public object Live : HlsPlaybackMode() {
        override val value: String = "LIVE"
        override fun toString(): String = "Live"
    }

    public object LiveReplay : HlsPlaybackMode() {
        override val value: String = "LIVE_REPLAY"
        override fun toString(): String = "LiveReplay"
    }

    public object OnDemand : HlsPlaybackMode() {
        override val value: String = "ON_DEMAND"
        override fun toString(): String = "OnDemand"
    }

    public data class SdkUnknown(override val value: String) : HlsPlaybackMode() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * The match is exact. "LIVE_REPLAY" gives LiveReplay, while "LiveReplay", which is the
         * toString form rather than the wire form, gives SdkUnknown("LiveReplay").
         */
        public fun fromValue(value: String): HlsPlaybackMode = when (value) {
            "LIVE" -> Live
            "LIVE_REPLAY" -> LiveReplay
            "ON_DEMAND" -> OnDemand
            else -> SdkUnknown(value)
        }

        public fun values(): List<HlsPlaybackMode> = values

        /**
         * Lists only Live, LiveReplay and OnDemand, in that order, built once on first use.
         */
        private val values: List<HlsPlaybackMode> by lazy { listOf(Live, LiveReplay, OnDemand) }
    }
}
