package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

/**
 * The service throttled the request: too many calls from this client.
 */
public class ClientLimitExceededException(message: String?) : KinesisVideoArchivedMediaException(message)
