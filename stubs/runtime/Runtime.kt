// Stand-in for the client runtime that the generated code imports (aws.smithy.kotlin.runtime.*):
// only the members that this project calls. This file: the DSL marker and the service exception base.
package aws.smithy.kotlin.runtime

@DslMarker
annotation class SdkDsl

/**
 * Base of every service error. setAseErrorMetadata records the error code and the HTTP status.
 */
open class ServiceException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause) {
    var errorCode: String? = null
        internal set
    var statusCode: Int? = null
        internal set
}
