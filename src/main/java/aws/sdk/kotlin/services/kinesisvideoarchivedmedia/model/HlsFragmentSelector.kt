/*
 * Holds the choice of which timestamp to match together with the time range for an HLS session
 * request. A value can only be created through the invoke block, and its fields are copied once
 * from the builder.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

import aws.smithy.kotlin.runtime.SdkDsl

public class HlsFragmentSelector private constructor(builder: Builder) {
    /** The timestamp that fragments are matched against. */
    public val fragmentSelectorType: HlsFragmentSelectorType? = builder.fragmentSelectorType
    /**
     * This stays null unless the block sets it. The example always fills in both the start and the
     * end.
     */
    public val timestampRange: HlsTimestampRange? = builder.timestampRange

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): HlsFragmentSelector = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var fragmentSelectorType: HlsFragmentSelectorType? = null
        public var timestampRange: HlsTimestampRange? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): HlsFragmentSelector = HlsFragmentSelector(this)
    }
}
