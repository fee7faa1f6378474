/*
 * Handles switch changes in the inventory fragment, showing a section while its switch is on and
 * hiding it while it is off. Kind 0 controls the date layout, and kind 1 controls the quantity
 * input layout. The target must be an InventoryFragment.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

import app.di.ViewIds;
import app.product.category.InventoryFragment;
import app.util.ViewUtils;

public final class VisibilityToggleListener implements CompoundButton.OnCheckedChangeListener
{
    public final int kind;
    public final Object target;
    @Override // android.widget.CompoundButton$OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean x) {
        switch(this.kind) {
            case 0:
                LinearLayout pDate = (LinearLayout)(((InventoryFragment)this.target).findCachedView(ViewIds.layoutDate));
                // x is the new checked state: true shows the date layout, and false hides it.
                if(x) {
                    ViewUtils.show(pDate);
                    return;
                }

                ViewUtils.hide(pDate);
                return;
            case 1:
                TextInputLayout til = (TextInputLayout)(((InventoryFragment)this.target).findCachedView(ViewIds.tilQuantity));
                // For example, unchecking the switch passes x = false, so the quantity field is
                // hidden.
                if(x) {
                    ViewUtils.show(til);
                    return;
                }

                ViewUtils.hide(til);
                return;

            // Other kinds throw a NullPointerException.
            default: throw null;

        }
    }

    public VisibilityToggleListener(int i, Object inventoryFragment) {
        super();
        this.kind = i;
        this.target = inventoryFragment;
    }
}
