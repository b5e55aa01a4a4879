/*
 * Holds the choice of which timestamp to match together with the time range for a GetClip request.
 * The constructor is private, so a value can only be made through the invoke block, which copies
 * the builder's fields once into read-only properties.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ClipFragmentSelector private constructor(builder: Builder) {
    /** The timestamp that fragments are matched against. */
    public val fragmentSelectorType: ClipFragmentSelectorType? = builder.fragmentSelectorType
    /**
     * This stays null if the block never sets it, and the document serializer then leaves the key
     * out.
     */
    public val timestampRange: ClipTimestampRange? = builder.timestampRange

    public companion object {
        /**
         * Creates a builder, runs the caller's block on it, then builds. Fields the block does not
         * set stay null.
         */
        public operator fun invoke(block: Builder.() -> Unit): ClipFragmentSelector = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var fragmentSelectorType: ClipFragmentSelectorType? = null
        public var timestampRange: ClipTimestampRange? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ClipFragmentSelector = ClipFragmentSelector(this)
    }
}
