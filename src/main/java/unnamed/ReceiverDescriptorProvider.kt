/*
 * Returns the receiver cast to ReceiverParameterDescriptor. Kinds 0 and 1 behave the same, and any
 * other kind throws NullPointerException.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor

class ReceiverDescriptorProviderLambda(val kind: Int,val receiver:Any): () -> ReceiverParameterDescriptor? {
    override fun invoke(): ReceiverParameterDescriptor? {
        when (kind) {
            0-> return receiver as ReceiverParameterDescriptor
            1-> return receiver as ReceiverParameterDescriptor
            else -> throw NullPointerException()
        }
    }
}
