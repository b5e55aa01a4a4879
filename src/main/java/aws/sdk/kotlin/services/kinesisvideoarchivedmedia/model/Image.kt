/*
 * Holds one sample from a GetImages page: its time, and either the image content or an error. The
 * example prints the error when one is set, and otherwise the decoded image size.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

public class Image private constructor(builder: Builder) {
    /**
     * This is the sample time that the entry is for, whether or not an image was produced for it.
     */
    public val timeStamp: Instant? = builder.timeStamp
    /** Why there is no image at this time, if there is none. */
    public val error: ImageError? = builder.error
    /** The image, base64-encoded. */
    public val imageContent: String? = builder.imageContent

    public companion object {
        /**
         * Like the other models, an Image is created only through a block run on a new builder.
         * Any field not set stays null.
         */
        public operator fun invoke(block: Builder.() -> Unit): Image = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var timeStamp: Instant? = null
        public var error: ImageError? = null
        public var imageContent: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Image = Image(this)
    }
}
