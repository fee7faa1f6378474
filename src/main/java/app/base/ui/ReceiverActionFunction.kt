package app.base.ui

import d1.m.a.b.a_2

class ReceiverActionFunction(private val callback: (() -> Unit)?): (a_2) -> Unit {
    /**
     * The optional callback runs first, then a() on the receiver.
     */
    override fun invoke(receiver: a_2) {
        callback?.invoke()
        receiver.a()
    }
}
