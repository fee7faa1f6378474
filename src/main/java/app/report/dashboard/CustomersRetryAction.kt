/*
 * Retry callback that runs the customers report fetch again on the observer's fragment.
 */
package app.report.dashboard

class CustomersRetryAction(private val observer: CustomersReportObserver<*>) : () -> Unit {

    override fun invoke() {
        CustomersReportFragment.reload(observer.fragment)
    }
}
