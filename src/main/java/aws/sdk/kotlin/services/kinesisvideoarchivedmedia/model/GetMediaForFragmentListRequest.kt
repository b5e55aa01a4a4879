package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Immutable once built. Every field may be null and nothing is validated here, so the builder sets
 * no required fields.
 */
public class GetMediaForFragmentListRequest private constructor(builder: Builder) {
    /**
     * The list of fragment numbers that you want to retrieve from the stream.
     */
    public val fragments: List<String>? = builder.fragments

    /**
     * The Amazon Resource Name (ARN) of the stream that you want to get the media content for.
     */
    public val streamArn: String? = builder.streamArn

    /**
     * The name of the stream that you want to get the media content for.
     */
    public val streamName: String? = builder.streamName

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetMediaForFragmentListRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("GetMediaForFragmentListRequest(")
        append("fragments=$fragments,")
        append("streamArn=$streamArn,")
        append("streamName=$streamName")
        append(")")
    }

    override fun hashCode(): Int {
        // A null field contributes 0. Each step multiplies by 31 so that field order matters,
        // matching the field-by-field equals below.
        var result = fragments?.hashCode() ?: 0
        result = 31 * result + (streamArn?.hashCode() ?: 0)
        result = 31 * result + (streamName?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as GetMediaForFragmentListRequest

        // List equality compares elements in order, so the same fragment numbers in a different
        // order are not equal.
        if (fragments != other.fragments) return false
        if (streamArn != other.streamArn) return false
        if (streamName != other.streamName) return false

        return true
    }

    /**
     * The builder starts from this instance's values, so fields the block leaves alone keep them.
     * This instance is never changed.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): GetMediaForFragmentListRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The list of fragment numbers that you want to retrieve from the stream.
         */
        public var fragments: List<String>? = null

        /**
         * The Amazon Resource Name (ARN) of the stream that you want to get the media content for.
         */
        public var streamArn: String? = null

        /**
         * The name of the stream that you want to get the media content for.
         */
        public var streamName: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: GetMediaForFragmentListRequest) : this() {
            this.fragments = x.fragments
            this.streamArn = x.streamArn
            this.streamName = x.streamName
        }

        @PublishedApi
        internal fun build(): GetMediaForFragmentListRequest = GetMediaForFragmentListRequest(this)

        // No field needs correcting, so this returns the same builder unchanged.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
