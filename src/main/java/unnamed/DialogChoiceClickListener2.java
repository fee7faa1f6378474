/*
 * Click handler shared by two menu options of an image selection sheet: the id becomes the option
 * index, 0 or 1, which is passed to the sheet's onSelectMenuSelected callback before the sheet is
 * dismissed.
 */
package unnamed;

import android.view.View;

import app.product.category.ImageSelectMenuSheet;

public final class DialogChoiceClickListener2 implements View.OnClickListener {
    // Selects which of the merged actions runs
    public final int id;
    /**
     * Cast to ImageSelectMenuSheet on every click, so it must hold that type.
     */
    public final Object sheet;

    public DialogChoiceClickListener2(int i, Object obj) {
        this.id = i;
        this.sheet = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        if (i == 0) {
            ((ImageSelectMenuSheet) this.sheet).onSelectMenuSelected.invoke(0);
            ((ImageSelectMenuSheet) this.sheet).dismiss();
        } else if (i == 1) {
            ((ImageSelectMenuSheet) this.sheet).onSelectMenuSelected.invoke(1);
            ((ImageSelectMenuSheet) this.sheet).dismiss();
        } else {
            // Any id other than 0 or 1 ends here with a NullPointerException.
            throw null;
        }
    }
}
