package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetClipRequest private constructor(builder: Builder) {
    /** The time range of the clip and the timestamp that it is matched against. */
    public val clipFragmentSelector: ClipFragmentSelector? = builder.clipFragmentSelector
    /** The stream, by Amazon Resource Name (ARN). */
    public val streamArn: String? = builder.streamArn
    /** The stream, by name; give this or streamArn. */
    public val streamName: String? = builder.streamName

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetClipRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var clipFragmentSelector: ClipFragmentSelector? = null
        public var streamArn: String? = null
        public var streamName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetClipRequest = GetClipRequest(this)
    }
}
