package aws.sdk.kotlin.services.kinesisvideoarchivedmedia.model

import aws.smithy.kotlin.runtime.ServiceException

/**
 * Base of every error that the service answers with.
 */
public open class KinesisVideoArchivedMediaException(message: String?, cause: Throwable? = null) : ServiceException(message, cause)
