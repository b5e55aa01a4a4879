package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetImagesResponse private constructor(builder: Builder) {
    /** The images of this page, in time order. */
    public val images: List<Image>? = builder.images
    /** Where the next page starts; null on the last page. */
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetImagesResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var images: List<Image>? = null
        public var nextToken: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetImagesResponse = GetImagesResponse(this)
    }
}
