package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

public class GetImagesRequest private constructor(builder: Builder) {
    /** The stream, by name; give this or streamArn. */
    public val streamName: String? = builder.streamName
    /** The stream, by Amazon Resource Name (ARN). */
    public val streamArn: String? = builder.streamArn
    /** The timestamp that sample times are matched against. */
    public val imageSelectorType: ImageSelectorType? = builder.imageSelectorType
    public val startTimestamp: Instant? = builder.startTimestamp
    /** Samples are taken before this time. */
    public val endTimestamp: Instant? = builder.endTimestamp
    /** Milliseconds between two sample times. */
    public val samplingInterval: Int? = builder.samplingInterval
    public val format: Format? = builder.format
    public val widthPixels: Int? = builder.widthPixels
    public val heightPixels: Int? = builder.heightPixels
    public val maxResults: Long? = builder.maxResults
    /** Where the page starts, as the previous page's nextToken gave it. */
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetImagesRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var streamName: String? = null
        public var streamArn: String? = null
        public var imageSelectorType: ImageSelectorType? = null
        public var startTimestamp: Instant? = null
        public var endTimestamp: Instant? = null
        public var samplingInterval: Int? = null
        public var format: Format? = null
        public var widthPixels: Int? = null
        public var heightPixels: Int? = null
        public var maxResults: Long? = null
        public var nextToken: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetImagesRequest = GetImagesRequest(this)
    }
}
