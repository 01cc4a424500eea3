package unnamed

/**
 * The flutter/scribe call handler of a TaggedHolder (tag 9): calls reach the holder's
 * onMethodCall once its value is set, and are dropped while it is null. Written in Kotlin
 * because it reads the Kotlin holder.
 */
open class ScribeCallHandler(holder: TaggedHolder) : CallHandlerAdapter(9, holder) {
    override fun onMethodCall(method: MethodCallInfo, result: MethodResult) {
        val holder = target as TaggedHolder
        // While value is null the call is dropped, not queued, and result is never answered.
        if (holder.value == null) {
            return
        }
        deliver(holder, method, result)
    }
}
