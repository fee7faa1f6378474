/*
 * Handles clicks on the plan-purchase screen with one listener class: the action field, fixed at
 * construction, picks the branch that onClick runs, and the target field holds the BillingActivity
 * it acts on. Choosing a plan recolors the two plan cards and stores a plan id in selectedPlanId.
 * The buy action later reads that id, finds the matching entry in the activity's features list,
 * and checks it. It then builds a parameter object and an extras Bundle from that entry and the
 * client's capability flags, and waits up to five seconds for a Future that holds a response
 * Bundle. A zero response code starts ProxyBillingActivity with the returned pending intent, and
 * every other outcome is reported through client.d.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.di.ViewIds;
import app.billing.BillingManager;

import com.android.billingclient.api.ProxyBillingActivity;
import com.fentadex.woocommerceapp.R;
import com.fentadex.woocommerceapp.ui.billing.BillingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves all five buttons, so each branch casts target to BillingActivity.
 */
public final class BillingClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; a value outside 0 to 4 makes onClick throw a
     * NullPointerException.
     */
    public final int action;
    /**
     * Held as Object and cast to BillingActivity on every click, so any other type fails with
     * ClassCastException only when a click arrives.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ends as the first features entry whose a() equals selectedPlanId, or null when nothing
        // matches or the list is empty.
        Object candidate;
        int action = this.action;
        // 0 closes, 1 selects the yearly plan, 2 the monthly plan, 3 buys the selected plan, 4 opens the terms
        if (action != 0) {
            // Selecting a plan highlights its card, resets the other card to the plain color, and
            // records the plan id that the buy branch searches for. Both cards are recolored
            // together so that only one shows as selected.
            if (action == 1) {
                ((CardView) ((BillingActivity) this.target).findCachedView(ViewIds.cardAnnual)).setCardBackgroundColor(ContextCompat.getColor((BillingActivity) this.target, R.color.colorBillingItemSelected));
                ((CardView) ((BillingActivity) this.target).findCachedView(ViewIds.cardMonthly)).setCardBackgroundColor(ContextCompat.getColor((BillingActivity) this.target, R.color.colorBillingItem));
                ((BillingActivity) this.target).selectedPlanId = "fentadex_yearly";
            } else if (action == 2) {
                ((CardView) ((BillingActivity) this.target).findCachedView(ViewIds.cardAnnual)).setCardBackgroundColor(ContextCompat.getColor((BillingActivity) this.target, R.color.colorBillingItem));
                ((CardView) ((BillingActivity) this.target).findCachedView(ViewIds.cardMonthly)).setCardBackgroundColor(ContextCompat.getColor((BillingActivity) this.target, R.color.colorBillingItemSelected));
                ((BillingActivity) this.target).selectedPlanId = "fentadex_monthly";
            } else if (action == 3) {
                // Linear search in which the first match wins if ids repeat; if no entry matches
                // selectedPlanId, the buy click does nothing.
                Iterator<d1.c.a.a.k> it = ((BillingActivity) this.target).features.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = it.next();
                    if (Intrinsics.areEqual(((d1.c.a.a.k) candidate).a(), ((BillingActivity) this.target).selectedPlanId)) {
                        break;
                    }
                }
                d1.c.a.a.k selectedSku = (d1.c.a.a.k) candidate;
                // With no matching entry, for instance when features is empty, the purchase is
                // skipped silently.
                if (selectedSku != null) {
                    BillingManager viewModel = ((BillingActivity) this.target).getViewModel();
                    Activity activity = (BillingActivity) this.target;
                    // A missing view model ends the click with a NullPointerException before any
                    // parameters are built.
                    if (viewModel == null) {
                        throw null;
                    }
                    // The list holds exactly the selected entry, which is non-null here, so the
                    // type and package loops below do not run for it.
                    ArrayList<d1.c.a.a.k> skus = new ArrayList<>();
                    skus.add(selectedSku);
                    if (!skus.isEmpty()) {
                        int size = skus.size();
                        int index = 0;
                        // The index advances only past non-null entries, so the first null element
                        // throws.
                        while (index < size) {
                            int next = index + 1;
                            if (skus.get(index) != null) {
                                index = next;
                            } else {
                                throw new IllegalArgumentException("SKU cannot be null.");
                            }
                        }
                        // With more than one entry, every entry is checked against the first:
                        // types must match and packages must match. An entry of type
                        // play_pass_subs, or a first entry of that type, is exempt from both
                        // checks.
                        if (skus.size() > 1) {
                            int count = skus.size();
                            d1.c.a.a.k firstSku = skus.get(0);
                            String firstType = firstSku.b();
                            for (int typeIndex = 0; typeIndex < count; typeIndex++) {
                                d1.c.a.a.k otherSku = skus.get(typeIndex);
                                if (!firstType.equals("play_pass_subs") && !otherSku.b().equals("play_pass_subs") && !firstType.equals(otherSku.b())) {
                                    throw new IllegalArgumentException("SKUs should have the same type.");
                                }
                            }
                            String firstPackage = firstSku.c();
                            for (int packageIndex = 0; packageIndex < count; packageIndex++) {
                                d1.c.a.a.k otherSku = skus.get(packageIndex);
                                if (!firstType.equals("play_pass_subs") && !otherSku.b().equals("play_pass_subs") && !firstPackage.equals(otherSku.c())) {
                                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                                }
                            }
                        }
                        // Only the list and flag a depend on the selection. Flag a is true when
                        // the first entry's c() is non-empty; every other field gets a neutral
                        // value (null, 0 or false).
                        d1.c.a.a.g params = new d1.c.a.a.g();
                        params.a = !skus.get(0).c().isEmpty();
                        params.b = null;
                        params.d = null;
                        params.c = null;
                        params.e = 0;
                        params.f = skus;
                        params.g = false;
                        d1.c.a.a.c billingClient = viewModel.billingClient;
                        // A null billingClient skips the purchase silently.
                        if (billingClient != null) {
                            d1.c.a.a.d client = (d1.c.a.a.d) billingClient;
                            // When client.a() is false, the flow stops after handing r.l to
                            // client.d.
                            if (!client.a()) {
                                client.d(d1.c.a.a.r.l);
                            } else {
                                ArrayList skuList = new ArrayList();
                                skuList.addAll(params.f);
                                d1.c.a.a.k sku = (d1.c.a.a.k) skuList.get(0);
                                String skuType = sku.b();
                                // Capability gates run in order: subscriptions need client.h, any
                                // extra parameter (including a non-empty c() through params.a)
                                // needs client.k, and more than one entry needs client.p. The
                                // first gate that fails logs, reports its result and stops.
                                if (skuType.equals("subs") && !client.h) {
                                    d1.i.a.b.h.j.a_2.g("BillingClient", "Current client doesn't support subscriptions.");
                                    client.d(d1.c.a.a.r.n);
                                } else if ((params.g || params.b != null || params.d != null || params.e != 0 || params.a) && !client.k) {
                                    d1.i.a.b.h.j.a_2.g("BillingClient", "Current client doesn't support extra params for buy intent.");
                                    client.d(d1.c.a.a.r.g);
                                } else if (skuList.size() > 1 && !client.p) {
                                    d1.i.a.b.h.j.a_2.g("BillingClient", "Current client doesn't support multi-item purchases.");
                                    client.d(d1.c.a.a.r.o);
                                } else {
                                    // Joins the entries' toString values with ", ", so two entries
                                    // give "A, B". The joined text is used in the log line and in
                                    // the timeout and exception messages.
                                    String skuNames = "";
                                    for (int nameIndex = 0; nameIndex < skuList.size(); nameIndex++) {
                                        StringBuilder namesBuilder = new StringBuilder();
                                        namesBuilder.append(skuNames);
                                        namesBuilder.append(skuList.get(nameIndex));
                                        skuNames = namesBuilder.toString();
                                        if (nameIndex < skuList.size() - 1) {
                                            skuNames = skuNames.concat(", ");
                                        }
                                    }
                                    // The capacity is only a sizing hint; StringBuilder grows if
                                    // the estimate is short.
                                    StringBuilder constructingMessage = new StringBuilder(skuNames.length() + 41 + skuType.length());
                                    constructingMessage.append("Constructing buy intent for ");
                                    constructingMessage.append(skuNames);
                                    constructingMessage.append(", item type: ");
                                    constructingMessage.append(skuType);
                                    d1.i.a.b.h.j.a_2.f("BillingClient", constructingMessage.toString());
                                    Future future;
                                    // With client.k set, the request goes through the c0 task with
                                    // a full extras Bundle; otherwise the x task receives only the
                                    // first entry and its type.
                                    if (client.k) {
                                        boolean pendingPurchasesSupported = client.l;
                                        boolean pendingPurchasesEnabled = client.q;
                                        String libraryVersion = client.b;
                                        Bundle extraParams = new Bundle();
                                        extraParams.putString("playBillingLibraryVersion", libraryVersion);
                                        int prorationMode = params.e;
                                        // Optional extras are added only when set, so a zero
                                        // proration mode or an empty string leaves its key out of
                                        // the Bundle.
                                        if (prorationMode != 0) {
                                            extraParams.putInt("prorationMode", prorationMode);
                                        }
                                        if (!TextUtils.isEmpty(params.b)) {
                                            extraParams.putString("accountId", params.b);
                                        }
                                        if (!TextUtils.isEmpty(params.d)) {
                                            extraParams.putString("obfuscatedProfileId", params.d);
                                        }
                                        if (params.g) {
                                            extraParams.putBoolean("vr", true);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                        }
                                        if (!TextUtils.isEmpty(params.c)) {
                                            extraParams.putString("oldSkuPurchaseToken", params.c);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putString("oldSkuPurchaseId", null);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putString("paymentsPurchaseParams", null);
                                        }
                                        // Pending purchases are flagged only when the client has
                                        // both l and q set.
                                        if (pendingPurchasesSupported && pendingPurchasesEnabled) {
                                            extraParams.putBoolean("enablePendingPurchases", true);
                                        }
                                        // The four offer lists stay index-aligned with skuList and
                                        // get one element per entry even when the value is empty,
                                        // while skuDetailsTokens receives only non-empty tokens.
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> offerIds = new ArrayList<>();
                                        ArrayList<Integer> offerTypes = new ArrayList<>();
                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                        int skuCount = skuList.size();
                                        boolean hasOfferIdToken = false;
                                        boolean hasOfferId = false;
                                        boolean hasOfferType = false;
                                        boolean hasSerializedDocId = false;
                                        for (int skuIndex = 0; skuIndex < skuCount; skuIndex++) {
                                            d1.c.a.a.k details = (d1.c.a.a.k) skuList.get(skuIndex);
                                            // optString and optInt yield an empty string or 0 for
                                            // absent keys, so entries without offer data still add
                                            // placeholders to the aligned lists.
                                            if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                                skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                            }
                                            String originalJson = details.a;
                                            String offerIdToken = "";
                                            try {
                                                // The offer token comes from a separate parse of the
                                                // string field a; if that parse fails, the token
                                                // stays empty.
                                                offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                            } catch (JSONException e) {
                                                // unparsable JSON leaves the token empty
                                            }
                                            String offerId = details.b.optString("offer_id");
                                            int offerType = details.b.optInt("offer_type");
                                            String serializedDocId = details.b.optString("serializedDocid");
                                            offerIdTokens.add(offerIdToken);
                                            // Each flag records whether any entry had a non-empty
                                            // value, and a list is sent only when its flag is set.
                                            // For example, one entry with offer_type 2 sends
                                            // SKU_OFFER_TYPE_LIST [2].
                                            hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                            offerIds.add(offerId);
                                            hasOfferId |= !TextUtils.isEmpty(offerId);
                                            offerTypes.add(Integer.valueOf(offerType));
                                            hasOfferType |= offerType != 0;
                                            hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                            serializedDocIds.add(serializedDocId);
                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (hasOfferIdToken) {
                                            // Offer tokens need client.n; without it the flow
                                            // reports r.h and returns before any request is
                                            // submitted.
                                            if (!client.n) {
                                                client.d(d1.c.a.a.r.h);
                                                return;
                                            }
                                            extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        }
                                        if (hasOfferId) {
                                            extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }
                                        if (hasOfferType) {
                                            extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }
                                        if (hasSerializedDocId) {
                                            extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }
                                        boolean hasSkuPackageName;
                                        // Both the package extra and hasSkuPackageName come from
                                        // the first entry only.
                                        if (!TextUtils.isEmpty(sku.c())) {
                                            extraParams.putString("skuPackageName", sku.c());
                                            hasSkuPackageName = true;
                                        } else {
                                            hasSkuPackageName = false;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putString("accountName", null);
                                        }
                                        // Entries after the first go into parallel id and type
                                        // lists, while the first is passed to the request task on
                                        // its own.
                                        if (skuList.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skuList.size() - 1);
                                            for (int extraIndex = 1; extraIndex < skuList.size(); extraIndex++) {
                                                additionalSkus.add(((d1.c.a.a.k) skuList.get(extraIndex)).a());
                                                additionalSkuTypes.add(((d1.c.a.a.k) skuList.get(extraIndex)).b());
                                            }
                                            extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                            extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                        // A PROXY_PACKAGE extra on the activity's launching intent
                                        // is forwarded with that package's installed version name,
                                        // or with the literal "package not found" when no such
                                        // package is installed.
                                        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                            String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                            extraParams.putString("proxyPackage", proxyPackage);
                                            try {
                                                extraParams.putString("proxyPackageVersion", client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                extraParams.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        int apiVersion;
                                        // Chooses the request API level: 15 when client.o is set
                                        // and a package name was attached, else 9 when client.l is
                                        // set, else 7 or 6 by params.g, which is false here and
                                        // gives 6.
                                        if (client.o && hasSkuPackageName) {
                                            apiVersion = 15;
                                        } else if (client.l) {
                                            apiVersion = 9;
                                        } else {
                                            apiVersion = params.g ? 7 : 6;
                                        }
                                        // Both branches submit their task through client.f with
                                        // 5000 ms, and the get below also waits 5000 ms.
                                        future = client.f(new d1.c.a.a.c0(client, apiVersion, sku, skuType, params, extraParams), 5000L, null, client.c);
                                    } else {
                                        future = client.f(new d1.c.a.a.x(client, sku, skuType), 5000L, null, client.c);
                                    }
                                    try {
                                        // Blocks the click handler, which runs on the main thread,
                                        // for up to five seconds.
                                        Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        int responseCode = d1.i.a.b.h.j.a_2.a(bundle, "BillingClient");
                                        String debugMessage = d1.i.a.b.h.j.a_2.e(bundle, "BillingClient");
                                        // Code 0 means the response carries a pending intent,
                                        // which is wrapped in an Intent for ProxyBillingActivity
                                        // and started from the activity.
                                        if (responseCode == 0) {
                                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                            intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                                            activity.startActivity(intent);
                                            d1.c.a.a.h launchResult = d1.c.a.a.r.k;
                                        } else {
                                            // Any non-zero code is copied, together with its debug
                                            // message, into a new result object that is passed to
                                            // client.d.
                                            StringBuilder errorMessage = new StringBuilder(52);
                                            errorMessage.append("Unable to buy item, Error response code: ");
                                            errorMessage.append(responseCode);
                                            d1.i.a.b.h.j.a_2.g("BillingClient", errorMessage.toString());
                                            d1.c.a.a.h result = new d1.c.a.a.h();
                                            result.a = responseCode;
                                            result.b = debugMessage;
                                            client.d(result);
                                        }
                                    } catch (TimeoutException | CancellationException e) {
                                        StringBuilder timeoutMessage = new StringBuilder(skuNames.length() + 68);
                                        timeoutMessage.append("Time out while launching billing flow: ; for sku: ");
                                        timeoutMessage.append(skuNames);
                                        timeoutMessage.append("; try to reconnect");
                                        d1.i.a.b.h.j.a_2.g("BillingClient", timeoutMessage.toString());
                                        client.d(d1.c.a.a.r.m);
                                    } catch (Exception e) {
                                        StringBuilder failureMessage = new StringBuilder(skuNames.length() + 69);
                                        failureMessage.append("Exception while launching billing flow: ; for sku: ");
                                        failureMessage.append(skuNames);
                                        failureMessage.append("; try to reconnect");
                                        d1.i.a.b.h.j.a_2.g("BillingClient", failureMessage.toString());
                                        client.d(d1.c.a.a.r.l);
                                    }
                                }
                            }
                        }
                    } else {
                        throw new IllegalArgumentException("SkuDetails must be provided.");
                    }
                }
            } else if (action == 4) {
                // Passes the activity and the terms address to L1.
                d1.i.a.c.d0.g.L1((BillingActivity) this.target, "https://vendor.example/terms/");
            } else {
                // Any other action value throws a NullPointerException.
                throw null;
            }
        } else {
            ((BillingActivity) this.target).finish();
        }
    }

    /**
     * Nothing is validated here; action and target are only used when a click arrives.
     */
    public BillingClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
