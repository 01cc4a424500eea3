package unnamed

/** A flow of values shared among its collectors (kotlinx-coroutines' SharedFlow). */
typealias SharedValueFlow = kotlinx.coroutines.flow.SharedFlow<Any?>

/** Collects the values of a flow (kotlinx-coroutines' FlowCollector). */
typealias ValueCollector = kotlinx.coroutines.flow.FlowCollector<Any?>
