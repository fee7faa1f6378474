package unnamed;

import com.fentadex.woocommerceapp.ui.order.OrderActivity;

import app.base.ui.AccountViewModel;
import app.order.ui.OrderMenuHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Order menu actions on the handler's activity. Id 0 opens the edit page for its current order,
 * and id 1 asks to delete the order.
 */
public final class OrderInitAction extends Lambda implements Function0 {
    public final int id;
    public final Object handler;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                ((AccountViewModel) ((OrderMenuHandler) this.handler).getActivity().getAccountViewModel().getValue()).openEditPage(((OrderMenuHandler) this.handler).getActivity(), ((OrderMenuHandler) this.handler).getActivity().getOrderId());
                return Unit.INSTANCE;
            case 1:
                ((OrderMenuHandler) this.handler).getActivity().showDeleteDialog();
                return Unit.INSTANCE;
            default:
                // Any other id throws a NullPointerException.
                throw null;
        }
    }

    public OrderInitAction(int i, Object obj) {
        super(0);
        this.id = i;
        this.handler = obj;
    }
}
