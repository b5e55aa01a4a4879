package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetHlsStreamingSessionUrlRequest private constructor(builder: Builder) {
    public val containerFormat: ContainerFormat? = builder.containerFormat
    /** Where the playlist marks discontinuities. */
    public val discontinuityMode: HlsDiscontinuityMode? = builder.discontinuityMode
    /** Whether the playlist shows the fragments' start times. */
    public val displayFragmentTimestamp: HlsDisplayFragmentTimestamp? = builder.displayFragmentTimestamp
    /** Seconds that the session lasts. */
    public val expires: Int? = builder.expires
    /** The time range of the session and the timestamp that it is matched against. */
    public val hlsFragmentSelector: HlsFragmentSelector? = builder.hlsFragmentSelector
    /** The most fragments in one media playlist. */
    public val maxMediaPlaylistFragmentResults: Long? = builder.maxMediaPlaylistFragmentResults
    /** Live, live replay or on demand; live when left out. */
    public val playbackMode: HlsPlaybackMode? = builder.playbackMode
    /** The stream, by Amazon Resource Name (ARN). */
    public val streamArn: String? = builder.streamArn
    /** The stream, by name; give this or streamArn. */
    public val streamName: String? = builder.streamName

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetHlsStreamingSessionUrlRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var containerFormat: ContainerFormat? = null
        public var discontinuityMode: HlsDiscontinuityMode? = null
        public var displayFragmentTimestamp: HlsDisplayFragmentTimestamp? = null
        public var expires: Int? = null
        public var hlsFragmentSelector: HlsFragmentSelector? = null
        public var maxMediaPlaylistFragmentResults: Long? = null
        public var playbackMode: HlsPlaybackMode? = null
        public var streamArn: String? = null
        public var streamName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetHlsStreamingSessionUrlRequest = GetHlsStreamingSessionUrlRequest(this)
    }
}
