package app.search.handlers

class ProductsLoadStateBinder(
    val owner: ProductsResponseObserver
) : (d1.m.a.b.a_2) -> Unit {

    override fun invoke(snackbar: d1.m.a.b.a_2) {
        // Replaces any snackbar the activity held, so only the newest one is kept.
        owner.activity.errorSnackbar = snackbar
    }
}
