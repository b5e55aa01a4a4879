package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

/**
 * A fragment lacks the codec private data that the media needs.
 */
public class MissingCodecPrivateDataException(message: String?) : KinesisVideoArchivedMediaException(message)
