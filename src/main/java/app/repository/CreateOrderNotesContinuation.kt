package app.repository

import api.response.NetworkResponse
import app.util.getCredentials as toCredentials
import app.util.runRequest
import com.fentadex.woocommerceapp.model.order.OrderNote

// Block run against the NetworkResponse supplied by the caller.
fun WebServiceRepository.createOrderNotesContinuation(note: String, notify:Boolean, orderId:Int): suspend NetworkResponse<OrderNote>.() -> Unit = {
    val account = dao.getActiveAccount()
    val (key, secret) = account.toCredentials(context)
    val orderNote = OrderNote(note = note, publicNote = notify)
    val response = webService.createOrderNote(orderId, key, secret, orderNote)
    handle(response, errorConverter)
}

/** Adds the note to the order (OrderViewModel.addNote). */
suspend fun WebServiceRepository.createOrderNote(note: String, notify: Boolean, orderId: Int): NetworkResponse<OrderNote> =
    runRequest(createOrderNotesContinuation(note, notify, orderId))
