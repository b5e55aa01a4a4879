// Stand-in for the client runtime (aws.smithy.kotlin.runtime.*): the context handed to each
// (de)serializer; nothing here reads anything from it.
package aws.smithy.kotlin.runtime.operation

class ExecutionContext
