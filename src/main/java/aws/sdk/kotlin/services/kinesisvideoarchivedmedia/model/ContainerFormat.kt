/*
 * Maps the wire strings for an HLS container format to two singleton objects, plus SdkUnknown for
 * any other string. The value property holds the wire form, and toString gives the Kotlin name.
 */
package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

public sealed class ContainerFormat {
    public abstract val value: String

    public object FragmentedMp4 : ContainerFormat() {
        override val value: String = "FRAGMENTED_MP4"
        override fun toString(): String = "FragmentedMp4"
    }

    public object MpegTs : ContainerFormat() {
        override val value: String = "MPEG_TS"
        override fun toString(): String = "MpegTs"
    }

    public data class SdkUnknown(override val value: String) : ContainerFormat() {
        override fun toString(): String = "SdkUnknown($value)"
    }

    public companion object {
        /**
         * The comparison is exact. "MPEG_TS" gives MpegTs, while "mpeg_ts" or any new string gives
         * SdkUnknown holding that text unchanged.
         */
        public fun fromValue(value: String): ContainerFormat = when (value) {
            "FRAGMENTED_MP4" -> FragmentedMp4
            "MPEG_TS" -> MpegTs
            else -> SdkUnknown(value)
        }

        public fun values(): List<ContainerFormat> = values

        /**
         * Only FragmentedMp4 and MpegTs are listed, never an SdkUnknown. The list is built once,
         * on first use.
         */
        private val values: List<ContainerFormat> by lazy { listOf(FragmentedMp4, MpegTs) }
    }
}
