/*
 * Zero-argument actions for an EditDescriptionActivity. Ids 0 and 1 start and stop the loading
 * state of the update button. Id 2 builds a product from the name field and the rich-text editor's
 * HTML and sends it to the view model's updateProduct under the current product's id.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatEditText;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.google.android.material.textfield.TextInputEditText;
import com.fentadex.woocommerceapp.model.products.Product;
import com.fentadex.woocommerceapp.ui.product.edit.EditDescriptionActivity;
import com.fentadex.woocommerceapp.views.RichEditorWrapper;

import app.util.ViewUtils;
import app.di.ViewIds;
import app.product.handlers.ProductCrudViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EditDescriptionSaveAction extends Lambda implements Function0 {
    public final int id;
    public final Object activity;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                CircularProgressButton button = (CircularProgressButton) ((EditDescriptionActivity) this.activity).findCachedView(ViewIds.btnUpdate);
                // A missing button is skipped rather than failing, unlike the name field in id 2.
                if (button != null) {
                    ViewUtils.startLoading(button);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CircularProgressButton button = (CircularProgressButton) ((EditDescriptionActivity) this.activity).findCachedView(ViewIds.btnUpdate);
                if (button != null) {
                    ViewUtils.stopLoading(button, (EditDescriptionActivity) this.activity);
                }
                return Unit.INSTANCE;
            }
            case 2:
                ProductCrudViewModel productCrudViewModel = ((EditDescriptionActivity) this.activity).getViewModel();
                Product product = ((EditDescriptionActivity) this.activity).product;
                Integer productId;
                // The id falls back to -1 when the activity has no product or the product has no
                // id. For a product with id 42 the update targets 42; with none it targets -1.
                int intValue = (product == null || (productId = product.getId()) == null) ? -1 : productId;
                EditDescriptionActivity editDescriptionActivity = (EditDescriptionActivity) this.activity;
                if (editDescriptionActivity != null) {
                    // Only the name and description are sent; every other field keeps its default
                    Product product2 = new Product();
                    // etName must exist, because the not-null check throws otherwise; its text
                    // becomes the product name.
                    AppCompatEditText appCompatEditText = (TextInputEditText) editDescriptionActivity.findCachedView(ViewIds.etName);
                    Intrinsics.checkNotNullExpressionValue(appCompatEditText, "etName");
                    product2.setName(String.valueOf(appCompatEditText.getText()));
                    // The description is the editor's HTML, so formatting is kept as markup.
                    product2.setDescription(((RichEditorWrapper) editDescriptionActivity.findCachedView(ViewIds.rewEditor)).getHtml());
                    // This action does not touch the button; ids 0 and 1 handle the loading state
                    // separately.
                    productCrudViewModel.updateProduct(intValue, product2);
                    return Unit.INSTANCE;
                }
                throw null;
            default:
                throw null;
        }
    }

    public EditDescriptionSaveAction(int i, Object obj) {
        super(0);
        this.id = i;
        this.activity = obj;
    }
}
