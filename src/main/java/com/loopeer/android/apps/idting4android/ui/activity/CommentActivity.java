/*
 * Hosts a comment list fragment for either one product's reviews or the user's own reviews. The
 * choice comes from the intent extras, which are copied into the fragment's arguments under the
 * same keys. The activity forwards activity results to that fragment and closes on the up button.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MenuItem;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.fragment.CommentFragment;

public class CommentActivity extends BaseActivity {
    /**
     * Kept so that onActivityResult can forward results to the same fragment instance that was
     * added.
     */
    private CommentFragment commentFragment;
    Product mProduct;
    /**
     * This defaults to true when the extra is absent, so the product review list is shown unless
     * the caller says otherwise.
     */
    boolean isProductCommentList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments_list);
        // The intent must be parsed first, because both the title and the fragment arguments
        // depend on it.
        parseIntent();
        setupActionBar();
        commentFragment = new CommentFragment();
        commentFragment.setArguments(fragmentAddArgs());
        startNewFragment(commentFragment,R.id.container);
    }

    public void startNewFragment(Fragment fragment, int resId) {
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(resId, fragment).commit();

    }

    private Bundle fragmentAddArgs() {
        Bundle args = new Bundle();
        args.putSerializable("extra_product",mProduct);
        args.putBoolean("extra_comment_type",isProductCommentList);
        return args;
    }

    private void parseIntent() {
        Intent intent = getIntent();
        mProduct = (Product)intent.getSerializableExtra("extra_product");
        isProductCommentList = intent.getBooleanExtra("extra_comment_type",true);
    }

    /**
     * Builds a bare Product with only id, title and type set, which callers can pass as the
     * "extra_product" extra.
     */
    public static Product putProductInfo(String id, Product.ProductType type, String title) {
        Product product = new Product();
        product.id = id;
        product.title = title;
        product.mType = type;
        return product;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results received here go through the base handling first and are then passed to the
        // comment fragment.
        commentFragment.onActivityResult(requestCode,resultCode,data);

    }

    private void setupActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title reads "product reviews" or "my reviews" depending on the list type.
        setTitle(isProductCommentList?"产品评价":"我的评价");
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up button closes the screen, and every other item is left to the base class.
        boolean handled = true;
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
