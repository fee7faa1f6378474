/*
 * Click handler for a product row that has a swipe layout: both actions first close the row's
 * SwipeLayout, then report the product to the adapter's listener, id 0 as a long press and id 1 as
 * a tap.
 */
package unnamed;

import android.view.View;

import app.di.ViewIds;
import app.home.list.ProductAdapter;
import com.daimajia.swipe.SwipeLayout;
import com.fentadex.woocommerceapp.model.products.Product;

public final class ProductSwipeClickListener implements View.OnClickListener {
    // Selects which of the merged actions runs
    public final int id;
    /**
     * The row view; its layoutSwipe child is searched for anew on each click.
     */
    public final Object itemView;
    public final Object adapter;
    public final Object product;

    public ProductSwipeClickListener(int i, Object obj, Object obj2, Object obj3) {
        this.id = i;
        this.itemView = obj;
        this.adapter = obj2;
        this.product = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        // Closing the swipe layout first leaves the row closed, whatever the listener then does
        // with the product.
        if (i == 0) {
            ((SwipeLayout) ((View) this.itemView).findViewById(ViewIds.layoutSwipe)).close();
            ((ProductAdapter) this.adapter).listener.onProductLongPressed((Product) this.product);
        } else if (i == 1) {
            ((SwipeLayout) ((View) this.itemView).findViewById(ViewIds.layoutSwipe)).close();
            ((ProductAdapter) this.adapter).listener.onProductTapped((Product) this.product);
        } else {
            // Any id other than 0 or 1 ends here with a NullPointerException.
            throw null;
        }
    }
}
