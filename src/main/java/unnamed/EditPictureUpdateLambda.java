/*
 * Callbacks that drive an EditPictureActivity's image update: ids 0 and 1 start and stop the
 * loading animation on the update button, and id 2 sends the adapter's current images to the view
 * model as a product update. All three read the same activity field, and each returns Unit. The
 * order in which the caller runs them is not enforced here.
 */
package unnamed;

import app.util.ViewUtils;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import app.di.ViewIds;
import app.product.handlers.ProductCrudViewModel;
import app.product.category.ProductImageAdapter;
import com.fentadex.woocommerceapp.model.common.Image;
import com.fentadex.woocommerceapp.model.products.Product;
import com.fentadex.woocommerceapp.ui.product.edit.EditPictureActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EditPictureUpdateLambda extends Lambda implements Function0 {
    // Selects which of the merged actions runs
    public final int id;
    public final Object activity;

    public EditPictureUpdateLambda(int i, Object obj) {
        super(0);
        this.id = i;
        this.activity = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        if (i == 0) {
            CircularProgressButton circularProgressButton = (CircularProgressButton) ((EditPictureActivity) this.activity)._$_findCachedViewById(ViewIds.btnUpdate);
            // The cached view lookup can return null, in which case the loading state is skipped
            // instead of failing.
            if (circularProgressButton != null) {
                ViewUtils.startLoading(circularProgressButton);
            }
            return Unit.INSTANCE;
        } else if (i == 1) {
            CircularProgressButton circularProgressButton2 = (CircularProgressButton) ((EditPictureActivity) this.activity)._$_findCachedViewById(ViewIds.btnUpdate);
            if (circularProgressButton2 != null) {
                ViewUtils.stopLoading(circularProgressButton2, (EditPictureActivity) this.activity);
            }
            return Unit.INSTANCE;
        } else if (i == 2) {
            ProductCrudViewModel sVM2 = EditPictureActivity.getSVM2((EditPictureActivity) this.activity);
            Product product = ((EditPictureActivity) this.activity).product;
            Integer productId;
            // A missing product or missing product id gives -1, and updateProduct still runs with
            // it; a product with id 42 gives 42.
            int intValue = (product == null || (productId = product.getId()) == null) ? -1 : productId.intValue();
            EditPictureActivity editPictureActivity = (EditPictureActivity) this.activity;
            if (editPictureActivity == null) {
                throw null;
            }
            // This fresh Product carries only the image list, so the update built here sets no
            // other product fields.
            Product product2 = new Product();
            ProductImageAdapter imageAdapter = editPictureActivity.imageAdapter;
            List<Image> list = null;
            // Without an adapter the list stays null, and null is what setImages receives.
            if (imageAdapter != null) {
                List<String> uriStrings = imageAdapter.getUriStrings();
                // Each uri string becomes an Image with only its sixth constructor argument set,
                // kept in adapter order; two uris give a list of two Images.
                ArrayList arrayList = new ArrayList(uriStrings.size());
                Iterator<String> it = uriStrings.iterator();
                while (it.hasNext()) {
                    arrayList.add(new Image(null, null, null, null, null, it.next(), null, null));
                }
                list = arrayList;
            }
            product2.setImages(list);
            // The id comes from the activity's current product, not from product2, whose id this
            // code never sets.
            sVM2.updateProduct(intValue, product2);
            return Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
