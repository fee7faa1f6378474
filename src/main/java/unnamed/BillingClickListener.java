package unnamed;

import app.util.ViewUtils;

import android.app.Activity;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.di.ViewIds;
import app.billing.BillingManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.fentadex.woocommerceapp.R;
import com.fentadex.woocommerceapp.ui.billing.BillingActivity;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves every button on the billing screen: action picks the branch and target
 * is cast to BillingActivity in each branch, so it must always be one. An action outside 0..4 ends
 * in a NullPointerException from throw null.
 */
public final class BillingClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object candidate;
        int action = this.action;
        // 0 closes, 1 selects the yearly plan, 2 the monthly plan, 3 buys the selected plan, 4 opens the terms
        if (action != 0) {
            // Each plan click colours one card as selected and the other as plain, so only one
            // card looks selected. The plan id set here must equal some entry's sku for action 3
            // to do anything.
            if (action == 1) {
                ((CardView) ((BillingActivity) this.target).findViewById(ViewIds.cardAnnual)).setCardBackgroundColor(ContextCompat.getColor((BillingActivity) this.target, R.color.colorBillingItemSelected));
                ((CardView) ((BillingActivity) this.target).findViewById(ViewIds.cardMonthly)).setCardBackgroundColor(ContextCompat.getColor((BillingActivity) this.target, R.color.colorBillingItem));
                ((BillingActivity) this.target).setSelectedPlanId("fentadex_yearly");
            } else if (action == 2) {
                ((CardView) ((BillingActivity) this.target).findViewById(ViewIds.cardAnnual)).setCardBackgroundColor(ContextCompat.getColor((BillingActivity) this.target, R.color.colorBillingItem));
                ((CardView) ((BillingActivity) this.target).findViewById(ViewIds.cardMonthly)).setCardBackgroundColor(ContextCompat.getColor((BillingActivity) this.target, R.color.colorBillingItemSelected));
                ((BillingActivity) this.target).setSelectedPlanId("fentadex_monthly");
            } else if (action == 3) {
                // Linear search for the first entry of features whose sku equals selectedPlanId.
                // If none matches, candidate stays null and the click does nothing.
                Iterator<SkuDetails> it = ((BillingActivity) this.target).getFeatures().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = it.next();
                    if (Intrinsics.areEqual(((SkuDetails) candidate).getSku(), ((BillingActivity) this.target).getSelectedPlanId())) {
                        break;
                    }
                }
                SkuDetails selectedSku = (SkuDetails) candidate;
                if (selectedSku != null) {
                    BillingManager viewModel = ((BillingActivity) this.target).getViewModel();
                    Activity activity = (BillingActivity) this.target;
                    // A null view model ends the click with a NullPointerException.
                    if (viewModel == null) {
                        throw null;
                    }
                    BillingClient billingClient = viewModel.getBillingClient();
                    // A null billingClient makes the purchase click do nothing.
                    if (billingClient != null) {
                        // The store answers through the manager's purchases listener.
                        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(selectedSku).build());
                    }
                }
            } else if (action == 4) {
                ViewUtils.openUrl((BillingActivity) this.target, "https://vendor.example/terms/");
            } else {
                throw null;
            }
        } else {
            ((BillingActivity) this.target).finish();
        }
    }

    public BillingClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
