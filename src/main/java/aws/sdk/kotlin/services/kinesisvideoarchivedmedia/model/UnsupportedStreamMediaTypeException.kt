package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

/**
 * The stream's media type is not supported by this operation.
 */
public class UnsupportedStreamMediaTypeException(message: String?) : KinesisVideoArchivedMediaException(message)
