/*
 * A suspend-lambda state machine that takes a CoroutineScope and sends a ChannelFlow to a
 * FlowCollector. On its first resume it builds a channel that matches the flow's capacity and
 * overflow settings and starts a ProducerCoroutine that runs the flow's block into it. It then
 * hands the producer to emitAllImpl, which forwards its elements to the collector. invoke always
 * runs a fresh copy made by create, which stores the scope. label 0 means not started, 1 means
 * suspended inside emitAllImpl, and any other value throws.
 */
package com.teltarix.icontacts

/**
 * 挂起 lambda：在协程作用域中启动生产者协程，并把 [ChannelFlow] 的元素发送给 [FlowCollector]。
 */
class ChannelFlowProducer(
    completion: Continuation?,
    @JvmField val flow: ChannelFlow,
    @JvmField val collector: FlowCollector
) : SuspendLambda(completion), TwoArgFunction {

    /**
     * Set to 1 just before emitAllImpl, so a later resume skips the setup and only rethrows a
     * failed result.
     */
    @JvmField
    var label: Int = 0

    /**
     * Filled by create and read once, on the first resume, for the producer's context.
     */
    @JvmField
    var scope: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation) as ChannelFlowProducer).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val label = this.label
        val unit = UnitValue.INSTANCE
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            val scope = this.scope as CoroutineScope
            val flow = this.flow
            var capacity = flow.capacity
            // A capacity of -3 is handled exactly like -2.
            if (capacity == -3) {
                capacity = -2
            }
            val block = CollectToBlock(flow, null)
            val onBufferOverflow = flow.onBufferOverflow
            // 根据容量和溢出策略创建通道
            val channel: ProducerChannel
            // Example: capacity 5 with overflow 1 gives OverflowBufferedChannel(5, 1); 0 with
            // overflow 1 gives SuspendingBufferedChannel(null, 1); Int.MAX_VALUE gives
            // SuspendingBufferedChannel(null, 0); 1 with overflow 2 gives LatestValueChannel.
            if (capacity != -2) {
                if (capacity != -1) {
                    channel = if (capacity != 0) {
                        if (capacity != Int.MAX_VALUE) {
                            if (capacity == 1 && onBufferOverflow == 2) {
                                LatestValueChannel(null)
                            } else {
                                OverflowBufferedChannel(capacity, onBufferOverflow, null)
                            }
                        } else {
                            SuspendingBufferedChannel(null, 0)
                        }
                    } else if (onBufferOverflow == 1) {
                        SuspendingBufferedChannel(null, 1)
                    } else {
                        OverflowBufferedChannel(1, onBufferOverflow, null)
                    }
                } else {
                    // Capacity -1 accepts only overflow value 1 and throws for any other.
                    if (onBufferOverflow != 1) {
                        throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    }
                    channel = LatestValueChannel(null)
                }
            } else {
                // With -2, overflow 1 uses the default channel capacity and any other policy uses
                // a buffer of 1.
                val bufferCapacity = if (onBufferOverflow == 1) ChannelFactory.CHANNEL_DEFAULT_CAPACITY else 1
                channel = OverflowBufferedChannel(bufferCapacity, onBufferOverflow, null)
            }
            // The scope's context and the flow's context are merged, so the producer inherits
            // both.
            val foldedContext = CoroutineHelpers.foldCopies(scope.coroutineContext, flow.context, true)
            val defaultDispatcher = Dispatchers.Default
            // 上下文中没有调度器时补上默认调度器
            val newContext = if (foldedContext !== defaultDispatcher && foldedContext.get(ContinuationInterceptor.Key) == null) {
                foldedContext.plus(defaultDispatcher)
            } else {
                foldedContext
            }
            val producer = ProducerCoroutine(newContext, channel)
            producer.start(3, producer, block)
            // The label must be set before the call, because emitAllImpl may suspend and later
            // resume this object.
            this.label = 1
            val emitResult = CoroutineHelpers.emitAllImpl(collector, producer, true, this)
            // COROUTINE_SUSPENDED is passed up to the caller; any other result means emission has
            // finished and Unit is returned.
            if ((if (emitResult !== suspended) unit else emitResult) === suspended) {
                return suspended
            }
        }
        return unit
    }

    /**
     * Each invocation gets its own instance that shares flow and collector but has its own label
     * and scope.
     */
    override fun create(value: Any?, completion: Continuation): Continuation {
        val collector = this.collector
        val producer = ChannelFlowProducer(completion, flow, collector)
        producer.scope = value
        return producer
    }
}
