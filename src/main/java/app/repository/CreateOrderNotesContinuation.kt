package app.repository

import api.response.NetworkResponse
import com.fentadex.woocommerceapp.model.order.OrderNote

// Block run against the NetworkResponse supplied by the caller.
fun OrderRepository.createOrderNotesContinuation(note: String, notify:Boolean, orderId:Int): suspend NetworkResponse<Any>.() -> Unit = {
    val account = accountDao.getActiveAccount()
    val (key, secret) = account.toCredentials(context)
    val orderNote = OrderNote(note = note, customer_note = notify)
    val response = webService.createOrderNote(orderId, key, secret, orderNote)
    handle(response, errorConverter)
}
