/*
 * A non-cancelable promotional card dialog. It loads an image from a URL, shows three bulleted
 * strings, and offers an action button that opens a link, plus a timer view that closes the
 * dialog. Two seconds after onCreate, a Handler posts CardShowTask to start a pulse animation on
 * the action button. Each show loads a banner ad into the dialog's container after the layout
 * exists. The tracking name goes to analytics when the link is followed.
 */
package app.dialogs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.image.ImageLoadListener;
import app.repository.ArtRepository;
import com.telmevia.coloringbook.R;

public final class CardDialog extends BaseDialog {
    public final Activity activity;
    public final String trackingName;
    public WebView webView;
    public CardView cardView;
    public final String linkUrl;
    public final String imageUrl;

    public CardDialog(Activity activity, String trackingName, String linkUrl, String imageUrl) {
        super(activity);
        this.linkUrl = linkUrl;
        this.trackingName = trackingName;
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    /**
     * Looks up the string resource and prefixes it with a dash and a space, so a resource reading
     * "Free" becomes "- Free".
     */
    public final String formatBullet(int resId) {
        String text = this.activity.getString(resId);
        return String.format("- %s", text);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_card);
        this.setCancelable(false);
        View timerView = this.findViewById(R.id.card_timer);
        this.webView = (WebView)this.findViewById(R.id.web_view);
        View actionView = super.findViewById(R.id.action_button);
        // The action button is a CardView. CardShowTask and CardLinkListener both reach it through
        // this field.
        this.cardView = (CardView)actionView;
        ((TextView)this.findViewById(R.id.action_text)).setText(R.string.card_action);
        (new Handler()).postDelayed(new CardShowTask(this), 2000L);

        // Tapping the timer view closes the dialog without opening the link.
        timerView.setOnClickListener(new CardCloseListener(this));
        this.cardView.setOnClickListener(new CardLinkListener(this));
        ImageView imageView = (ImageView)this.findViewById(R.id.card_image);
        // Bitmap request for the card image, with the same drawable set for both fallbacks
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(imageView);
        com.bumptech.glide.RequestBuilder<Bitmap> request = requestManager.asBitmap().placeholder(R.drawable.placeholder_pic).error(R.drawable.placeholder_pic);
        String imageUrl = this.imageUrl;
        Activity activity = this.activity;
        // ImageLoadListener gets the URL and the activity so load outcomes can be handled outside
        // this dialog.
        request.listener(new ImageLoadListener(imageUrl, activity)).load(imageUrl).into(imageView);
        TextView textBullet1 = (TextView)this.findViewById(R.id.card_bullet_1);
        TextView textBullet2 = (TextView)this.findViewById(R.id.card_bullet_2);
        TextView textBullet3 = (TextView)this.findViewById(R.id.card_bullet_3);
        textBullet1.setText(this.formatBullet(R.string.card_bullet_1));
        textBullet2.setText(this.formatBullet(R.string.card_bullet_2));
        textBullet3.setText(this.formatBullet(R.string.card_bullet_3));
    }

    @Override
    public final void show() {
        super.show();
        LinearLayout layout = (LinearLayout)this.findViewById(R.id.banner_container);
        // Receives the activity rather than the dialog's context.
        ArtRepository.loadBannerAd(this.activity, layout);
    }
}
