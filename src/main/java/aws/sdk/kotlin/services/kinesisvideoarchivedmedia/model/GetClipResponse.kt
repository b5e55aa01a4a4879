/*
 * Holds what GetClip answers: the content type and the clip body as a byte stream. Like the other
 * models, it can only be built through the invoke block, and its fields are read-only after that.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.content.ByteStream

public class GetClipResponse private constructor(builder: Builder) {
    public val contentType: String? = builder.contentType
    /**
     * The clip body comes as a stream rather than bytes. The example reads all of it with
     * toByteArray only to count its size.
     */
    public val payload: ByteStream? = builder.payload

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetClipResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var contentType: String? = null
        public var payload: ByteStream? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetClipResponse = GetClipResponse(this)
    }
}
