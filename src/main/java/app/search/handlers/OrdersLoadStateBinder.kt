package app.search.handlers

class OrdersLoadStateBinder(
    val owner: OrdersResponseObserver
) : (d1.m.a.b.a_2) -> Unit {

    override fun invoke(snackbar: d1.m.a.b.a_2) {
        // Keeps only the latest snackbar on the activity and replaces any earlier one.
        owner.activity.errorSnackbar = snackbar
    }
}
