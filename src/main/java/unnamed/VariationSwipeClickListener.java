/*
 * Click actions on a swipeable variation row of a VariationAdapter. Both ids first close the row's
 * swipe layout and then pass the row's variation to the adapter's delegate: id 0 as a long press
 * and id 1 as a selection. With no delegate set, the click only closes the row.
 */
package unnamed;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.fentadex.woocommerceapp.model.products.Variation;

import app.di.ViewIds;
import app.base.ui.VariationListener;
import app.ui.adapters.VariationAdapter;

public final class VariationSwipeClickListener implements View.OnClickListener {
    public final int id;
    /**
     * The row's root view, searched for the swipe layout on each click.
     */
    public final Object itemView;
    public final Object adapter;
    /**
     * The row's Variation, which may be null.
     */
    public final Object variation;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                ((SwipeLayout) ((View) this.itemView).findViewById(ViewIds.layoutSwipe)).close();
                VariationListener listener = ((VariationAdapter) this.adapter).getDelegate();
                if (listener != null) {
                    Variation item = (Variation) this.variation;
                    // A null variation is replaced by a new empty Variation, so the delegate never
                    // receives null.
                    listener.onVariationLongPressed(item == null
                            ? new Variation()
                            : item);
                }
                return;
            }
            case 1: {
                ((SwipeLayout) ((View) this.itemView).findViewById(ViewIds.layoutSwipe)).close();
                VariationListener listener = ((VariationAdapter) this.adapter).getDelegate();
                if (listener != null) {
                    Variation item = (Variation) this.variation;
                    listener.onVariationSelected(item == null
                            ? new Variation()
                            : item);
                }
                return;
            }
            default:
                throw null;
        }
    }

    public VariationSwipeClickListener(int i, Object obj, Object obj2, Object obj3) {
        this.id = i;
        this.itemView = obj;
        this.adapter = obj2;
        this.variation = obj3;
    }
}
