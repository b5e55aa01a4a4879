/*
 * Holds the start and end instants of an HLS session request. Both may be left null, since the
 * builder sets no defaults.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

public class HlsTimestampRange private constructor(builder: Builder) {
    /**
     * The example sets both of these from its epoch-second arguments, so they carry no fraction of
     * a second.
     */
    public val startTimestamp: Instant? = builder.startTimestamp
    public val endTimestamp: Instant? = builder.endTimestamp

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): HlsTimestampRange = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var startTimestamp: Instant? = null
        public var endTimestamp: Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): HlsTimestampRange = HlsTimestampRange(this)
    }
}
