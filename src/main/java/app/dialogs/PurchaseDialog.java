/*
 * A full-screen, non-cancelable purchase dialog that shows a product price and starts the billing
 * flow when the buy button is tapped. onCreate registers the dialog on the default EventBus. It
 * then either uses product details that are already cached or asks the shared BillingManager to
 * query the in-app products asynchronously. Results arrive as PurchaseEntity events on the main
 * thread: code 2 delivers product details, 1 reports a failure, 4 a purchase and 5 a restore.
 * dismiss unregisters the dialog from the bus.
 */
package app.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import app.actions.ButtonAction;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.telmevia.coloringbook.item.PurchaseEntity;
import com.telmevia.coloringbook.item.PurchaseItem;
import com.telmevia.coloringbook.R;

import app.billing.BillingManager;
import app.paint.util.AnalyticsUtils;
import app.paint.util.PulseAnimator;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.h0_2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class PurchaseDialog extends BaseDialog {
    public final Activity activity;
    public SkuDetails skuDetails;
    public ImageView closeButton;
    public TextView priceView;
    public LinearLayout buyButton;

    public PurchaseDialog(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.dialog_purchase);
        setCancelable(false);
    }

    /**
     * Needs skuDetails and the views from onCreate, or it throws NullPointerException. It sets the
     * price, binds the buy click and starts pulsing the close button.
     */
    public final void showProduct() {
        priceView.setText(skuDetails.getPrice());
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // BillingManager is a shared instance created here on first use if nothing has
                // created it yet.
                if (BillingManager.instance == null) {
                    BillingManager.instance = new BillingManager();
                }

                BillingManager purchaseManager = BillingManager.instance;
                PurchaseDialog dialog = PurchaseDialog.this;
                Activity activity = dialog.activity;
                SkuDetails skuDetails = dialog.skuDetails;

                try {
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                    int code = purchaseManager.billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
                    // The response code is passed on with 0 as the first argument; BillingManager
                    // handles the result.
                    BillingManager.handleResponseCode(0, code);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        PulseAnimator.startPulse(2500, closeButton);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Pairs with the register in onCreate so purchase events stop reaching a closed dialog.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is MATCH_PARENT in both dimensions, making the window fill the screen.
        this.getWindow().setLayout(-1, -1);
        // Registered before any query starts so later PurchaseEntity events reach this dialog.
        EventBus.getDefault().register(this);
        closeButton = (ImageView)this.findViewById(R.id.close);
        priceView = (TextView)this.findViewById(R.id.price_text);
        buyButton = (LinearLayout)this.findViewById(R.id.buy_button);
        closeButton.setOnClickListener(new PurchaseCloseListener(this));
        // Use the cached product details if present, otherwise query them from the billing client
        List cachedDetails = (List) com.bumptech.glide.manager.n_2.b().c;
        // A null or empty cache takes the query path below instead.
        if(null != cachedDetails && cachedDetails.size() != 0) {
            this.skuDetails = com.bumptech.glide.manager.n_2.b().c();
            this.showProduct();
        } else {
            if (BillingManager.instance == null) {
                BillingManager.instance = new BillingManager();
            }

            BillingManager manager = BillingManager.instance;
            // All six ids are queried as in-app products in one request.
            ArrayList<String> productList = new ArrayList<>();
            productList.add("premium");
            productList.add("hints_pack1");
            productList.add("hints_pack2");
            productList.add("hints_pack3");
            productList.add("hints_pack4");
            productList.add("hints_pack5");

            // With no billing client the query is skipped. The price and the buy click stay unset
            // until a code 2 event arrives.
            if (manager.billingClient != null) {
                SkuDetailsParams.Builder detailsBuilder = SkuDetailsParams.newBuilder();
                detailsBuilder.setSkusList(productList).setType("inapp");
                SkuDetailsParams params = detailsBuilder.build();
                ButtonAction requestListener = new ButtonAction(manager,3);
                manager.billingClient.querySkuDetailsAsync(params, requestListener);
            }
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onPurchaseResponse(PurchaseEntity response) {
        if (null != response) {
            response.getCode();
            int code = response.getCode();
            if (code == 1) {
                Toast.makeText(this.activity, R.string.purchase_failed, Toast.LENGTH_LONG).show();
            } else if (code == 2) {
                // Code 2: the event params are stored as a List into the shared cache field, and
                // the details read back from it are displayed.
                this.buyButton.setClickable(true);
                com.bumptech.glide.manager.n_2.b().c = (List)response.getParams();
                this.skuDetails = com.bumptech.glide.manager.n_2.b().c();
                this.showProduct();
            } else if (code == 4) {
                PurchaseItem item = (PurchaseItem)response.getParams();
                Purchase purchase = item.getPurchase();
                // Only the first SKU of the purchase is checked, so only a "premium" purchase
                // triggers the extra call below.
                String sku = (String)purchase.getSkus().get(0);
                // Only item state 0 together with purchase state 1, which is PURCHASED in the
                // billing library, counts. Any other state leaves the dialog open without a
                // message.
                if (item.getState() == 0 && purchase.getPurchaseState() == 1) {
                    Toast.makeText(this.activity, R.string.purchase_success, Toast.LENGTH_LONG).show();
                    if (sku.equals("premium")) {
                        h0_2.G0(this.getContext());
                    }

                    this.dismiss();
                }
            } else if (code == 5) {
                // Code 5 acts only when this check on the context returns false. It then calls the
                // same routine used after a premium purchase, logs a restore event and closes the
                // dialog.
                if (!h0_2.o0(this.getContext())) {
                    h0_2.G0(this.getContext());
                    this.getContext();
                    AnalyticsUtils.logEvent("pay_restore");
                    this.dismiss();
                }
            }
        }
    }
}
