/*
 * Holds the content type and streamed media payload returned for a fragment-list media request, as
 * an immutable value. Callers create one with the companion invoke, or derive one with copy. Both
 * fill a Builder, and build hands it to the private constructor, which reads each property once.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.content.ByteStream

public class GetMediaForFragmentListResponse private constructor(builder: Builder) {
    /**
     * The content type of the requested media.
     */
    public val contentType: String? = builder.contentType

    /**
     * The content of media in the requested fragment
     */
    public val payload: ByteStream? = builder.payload

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetMediaForFragmentListResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("GetMediaForFragmentListResponse(")
        append("contentType=$contentType,")
        append("payload=$payload")
        append(")")
    }

    /**
     * Combines the two hashes with the usual 31 multiplier and uses 0 for a null property, so a
     * response with both properties null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = contentType?.hashCode() ?: 0
        result = 31 * result + (payload?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, then compares both properties with ==, so two
        // null properties count as equal.
        if (other == null || this::class != other::class) return false

        other as GetMediaForFragmentListResponse

        if (contentType != other.contentType) return false
        if (payload != other.payload) return false

        return true
    }

    /**
     * Builder(this) seeds every field from this instance, so the block only sets what should
     * differ; the result holds the same payload object as the original.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): GetMediaForFragmentListResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The content type of the requested media.
         */
        public var contentType: String? = null

        /**
         * The content of media in the requested fragment
         */
        public var payload: ByteStream? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: GetMediaForFragmentListResponse) : this() {
            this.contentType = x.contentType
            this.payload = x.payload
        }

        @PublishedApi
        internal fun build(): GetMediaForFragmentListResponse = GetMediaForFragmentListResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
