/*
 * A shop dialog that lists products and hears about billing results through EventBus. onCreate
 * registers the dialog and either shows a product list cached earlier or asks BillingManager for
 * one. The answer arrives on the main thread as a PurchaseEntity with code 2, and it is cached and
 * shown. Tapping a row hands its SkuDetails to the listener, and a code-4 event for a completed
 * purchase closes the shop. dismiss unregisters the dialog and tells the listener, so every way
 * out passes through it.
 */
package app.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.telmevia.coloringbook.R;
import com.telmevia.coloringbook.item.PurchaseEntity;
import com.telmevia.coloringbook.item.PurchaseItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import app.billing.BillingManager;
import app.dialogs.BaseDialog;

/**
 * The shop: lists the in-app products with their prices; a tap on one starts its purchase.
 */
public final class ConfirmDialog extends BaseDialog {
    public final FragmentActivity activity;
    public final app.popup.DialogListener listener;
    public LinearLayout productList;

    public ConfirmDialog(FragmentActivity activity, boolean cancelable, app.popup.DialogListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        // The layout is set in the constructor, before onCreate, so the findViewById calls there
        // find their views.
        setContentView(R.layout.dialog_shop);
        setCancelable(cancelable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog stays registered only while it is shown; dismiss undoes the registration.
        EventBus.getDefault().register(this);
        productList = findViewById(R.id.product_list);
        findViewById(R.id.shop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // onPurchaseResponse stores every code-2 list in this same field, so reopening the shop
        // shows the products without a new query.
        List cached = com.bumptech.glide.manager.n_2.b().c;
        if (cached != null && !cached.isEmpty()) {
            showProducts(cached);
        } else {
            // The shared instance is created lazily, the same way DialogCallbackHelper creates it.
            if (BillingManager.instance == null) {
                BillingManager.instance = new BillingManager();
            }
            // The result comes back later as a code-2 PurchaseEntity to onPurchaseResponse.
            BillingManager.instance.querySkuDetails();
        }
    }

    public void showProducts(List products) {
        // The rows are cleared first, so a second list replaces them instead of being added below.
        productList.removeAllViews();
        for (Object product : products) {
            // Every element must be a SkuDetails, or this cast throws.
            final SkuDetails details = (SkuDetails) product;
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_shop_product, productList, false);
            // The row text is the shop_product string filled with the product id and its price.
            row.setText(getContext().getString(R.string.shop_product, details.getSku(), details.getPrice()));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // details is final for each row, so a click always buys the product of its own
                    // row.
                    listener.onBuy(details);
                }
            });
            productList.addView(row);
        }
    }

    /**
     * MAIN thread mode keeps the view work here on the UI thread, whichever thread posts the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseResponse(PurchaseEntity event) {
        if (event.getCode() == 2) {
            com.bumptech.glide.manager.n_2.b().c = (List) event.getParams();
            showProducts((List) event.getParams());
        } else if (event.getCode() == 4) {
            PurchaseItem item = (PurchaseItem) event.getParams();
            // Only state 0 together with a PURCHASED purchase closes the shop; any other purchase
            // state leaves it open.
            if (item.getState() == 0 && item.getPurchase().getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                Toast.makeText(activity, R.string.purchase_success, Toast.LENGTH_LONG).show();
                dismiss();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering follows super.dismiss, so no later event reaches a closed dialog.
        EventBus.getDefault().unregister(this);
        // The listener hears of every close, whether it came from the button, a cancel or a
        // completed purchase.
        listener.onClose();
    }
}
