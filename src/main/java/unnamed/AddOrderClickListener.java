/*
 * Click listener on an AddOrderActivity: id 0 calls its goPrevious, id 1 calls its static
 * getPagerAdapter, and any other id throws NullPointerException on click.
 */
package unnamed;

import android.view.View;

import com.fentadex.woocommerceapp.ui.order.add.AddOrderActivity;

public final class AddOrderClickListener implements View.OnClickListener {
    public final int id;
    /**
     * The AddOrderActivity, cast again on each click.
     */
    public final Object activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                AddOrderActivity.goPrevious((AddOrderActivity) this.activity);
                return;
            case 1:
                AddOrderActivity.getPagerAdapter((AddOrderActivity) this.activity);
                return;
            default:
                throw null;
        }
    }

    public AddOrderClickListener(int i, Object obj) {
        this.id = i;
        this.activity = obj;
    }
}
