/*
 * No-argument callback that opens a picture source for the activity held by a
 * PictureChoiceHandler: id 0 launches the camera and id 1 the gallery. Both go through static
 * EditPictureActivity helpers and return Unit.
 */
package unnamed;

import app.product.edit.sheet.PictureChoiceHandler;
import com.fentadex.woocommerceapp.ui.product.edit.EditPictureActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EditPictureLambda extends Lambda implements Function0 {
    // Selects which of the merged actions runs
    public final int id;
    /**
     * Read as a PictureChoiceHandler, whose parent.activity is handed to the chosen launcher.
     */
    public final Object owner;

    public EditPictureLambda(int i, Object obj) {
        super(0);
        this.id = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        if (i == 0) {
            EditPictureActivity.launchCamera(((PictureChoiceHandler) this.owner).parent.activity);
            return Unit.INSTANCE;
        } else if (i == 1) {
            EditPictureActivity.launchGallery(((PictureChoiceHandler) this.owner).parent.activity);
            return Unit.INSTANCE;
        } else {
            // Any id other than 0 or 1 ends here with a NullPointerException.
            throw null;
        }
    }
}
