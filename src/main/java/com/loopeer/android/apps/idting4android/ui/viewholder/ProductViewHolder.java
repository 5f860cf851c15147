/*
 * Fills one product row in a list and adjusts its look for where it sits in the list. bind keeps
 * the product, sets the images and plain text fields, then runs helpers that read the kept product
 * for time, distance, price, the full marker and the rank badges. Each helper sets visibility or
 * text in both directions, so a recycled row never keeps state from its previous product. Flag
 * fields are compared as strings: status "5", isEditor, grade and master "1". The price switcher
 * is flipped only when its current child does not match a zero or non-zero minimum price.
 * showTriangle and havePaddintTop are separate calls that let the caller mark or space a row
 * independently of bind.
 */
package com.loopeer.android.apps.idting4android.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.utils.CustomDistanceUtils;
import com.loopeer.android.apps.idting4android.utils.ImageDisplayHelper;

public class ProductViewHolder extends RecyclerView.ViewHolder {

    @SuppressWarnings("NullableProblems")
    @InjectView(R.id.image_list_product)
    SimpleDraweeView imageProdcut;
    @SuppressWarnings("NullableProblems")
    @InjectView(R.id.image_list_product_avatar)
    SimpleDraweeView avatar;
    @SuppressWarnings("NullableProblems")
    @InjectView(R.id.image_list_product_first_triangle)
    ImageView triangle;
    @SuppressWarnings("NullableProblems")
    @InjectView(R.id.image_list_product_full)
    ImageView productFull;
    @SuppressWarnings("NullableProblems")
    @InjectView(R.id.image_list_product_rank_offical)
    ImageView rankOffical;
    @SuppressWarnings("NullableProblems")
    @InjectView(R.id.image_list_product_rank_star)
    ImageView rankStar;
    @SuppressWarnings("NullableProblems")
    @InjectView(R.id.image_list_product_rank_v)
    ImageView rankV;

    @SuppressWarnings("NullableProblems")
    @InjectView(R.id.switcher_list_product_price)
    ViewSwitcher priceSwitcher;

    @SuppressWarnings("NullableProblems")
    @InjectView(R.id.text_list_product_price)
    TextView textPrice;
    @SuppressWarnings("NullableProblems")
    @InjectView(R.id.text_list_product_avatar_name)
    TextView name;
    @SuppressWarnings("NullableProblems")
    @InjectView(R.id.text_list_product_location)
    TextView location;
    @SuppressWarnings("NullableProblems")
    @InjectView(R.id.text_list_product_distance)
    TextView distance;

    @SuppressWarnings("NullableProblems")
    @InjectView(R.id.text_list_product_time)
    TextView time;
    @SuppressWarnings("NullableProblems")
    @InjectView(R.id.text_list_product_title)
    TextView title;
    @SuppressWarnings("NullableProblems")
    @InjectView(R.id.text_list_product_tag)
    TextView tag;
    /**
     * Set at the start of bind. updateTime, updateDistance, updateFullView and updateRankImage
     * read it, so they need bind to have run first.
     */
    private Product mProduct;
    @SuppressWarnings("NullableProblems")
    @InjectView(R.id.product_event_title_container)
    public FrameLayout titleContainer;

    public ProductViewHolder(View view) {
        super(view);
        ButterKnife.inject(this, view);
    }

    /**
     * The helpers run after mProduct is assigned because all but updatePriceView read the field
     * instead of the argument.
     */
    public void bind(Product product) {
        mProduct = product;
        ImageDisplayHelper.displayImage(imageProdcut, product.url);
        ImageDisplayHelper.displayImage(avatar, product.avatar);
        title.setText(product.title);
        name.setText(product.username);
        tag.setText(product.tags);
        location.setText(product.address);
        updateTime();
        updateDistance();
        updatePriceView(product);
        updateFullView();
        updateRankImage();

    }

    /**
     * An empty or null time hides the view with GONE, and any other value makes it visible. The
     * text is set either way.
     */
    private void updateTime() {
        time.setVisibility(TextUtils.isEmpty(mProduct.activeTime) ? View.GONE : View.VISIBLE);
        time.setText(mProduct.activeTime);
    }

    /**
     * The text is written when a distance is available, and cleared otherwise, so a recycled row
     * never keeps the distance of the product it showed before.
     */
    private void updateDistance() {
        // getDistance is called twice with the same coordinate. A non-empty result R becomes the
        // text ">R".
        if (!TextUtils.isEmpty(CustomDistanceUtils.getDistance(mProduct.mapCoord))) {
            distance.setText(">" + CustomDistanceUtils.getDistance(mProduct.mapCoord));
        } else {
            distance.setText("");
        }
    }

    /**
     * Only the exact string "5" shows the full marker. Null or any other status hides it.
     */
    private void updateFullView() {
        productFull.setVisibility("5".equals(mProduct.status) ? View.VISIBLE : View.GONE);
    }

    /**
     * official shows when isEditor is "1". star needs grade "1" and isEditor exactly "0", so a
     * null isEditor with grade "1" shows neither. V depends only on master.
     */
    private void updateRankImage() {
        rankOffical.setVisibility("1".equals(mProduct.isEditor) ? View.VISIBLE : View.GONE);
        rankStar.setVisibility("1".equals(mProduct.grade) && "0".equals(mProduct.isEditor) ? View.VISIBLE : View.GONE);
        rankV.setVisibility("1".equals(mProduct.master) ? View.VISIBLE : View.GONE);
    }

    /**
     * minPrice must be non-null because equals is called on it. Zero while the price text is
     * showing flips to the free image. A non-zero price while the free image is showing flips
     * back. Any other pairing is left as it is.
     */
    private void updatePriceView(Product product) {
        textPrice.setText(Html.fromHtml(IdtingApp.getAppResources().getString(R.string.min_price_no_color, product.minPrice)));
        if (product.minPrice.equals("0") && priceSwitcher.getCurrentView().getId() == R.id.text_list_product_price) {
            priceSwitcher.showNext();
        } else if (!product.minPrice.equals("0") && priceSwitcher.getCurrentView().getId() == R.id.image_list_product_price_free) {
            priceSwitcher.showNext();
        }
    }

    /**
     * This is set only here and not in bind, so the caller must set it on every bind to keep
     * recycled rows correct.
     */
    public void showTriangle(boolean show) {
        triangle.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the top padding changes, to the list_horizontal_margin size or to 0. The other sides
     * keep their current values, and passing false clears padding added to a reused row.
     */
    public void havePaddintTop(boolean hasPadding) {
        itemView.setPadding(itemView.getPaddingLeft(), hasPadding ? itemView.getResources().getDimensionPixelSize(R.dimen.list_horizontal_margin) : 0
                , itemView.getPaddingRight(), itemView.getPaddingBottom());
    }
}
