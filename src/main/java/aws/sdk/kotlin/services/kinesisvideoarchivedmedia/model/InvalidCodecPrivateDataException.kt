package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

/**
 * The codec private data of the stream is not valid.
 */
public class InvalidCodecPrivateDataException(message: String?) : KinesisVideoArchivedMediaException(message)
