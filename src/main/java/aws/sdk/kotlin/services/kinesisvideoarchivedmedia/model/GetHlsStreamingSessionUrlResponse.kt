/*
 * Holds the single value GetHLSStreamingSessionURL answers with, the session's playlist URL. It is
 * built through the invoke block and is read-only after that.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetHlsStreamingSessionUrlResponse private constructor(builder: Builder) {
    /** The URL of the session's master playlist. */
    public val hlsStreamingSessionUrl: String? = builder.hlsStreamingSessionUrl

    public companion object {
        /**
         * Runs the block on a new builder and builds. If the block never sets the URL, it stays
         * null.
         */
        public operator fun invoke(block: Builder.() -> Unit): GetHlsStreamingSessionUrlResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var hlsStreamingSessionUrl: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetHlsStreamingSessionUrlResponse = GetHlsStreamingSessionUrlResponse(this)
    }
}
