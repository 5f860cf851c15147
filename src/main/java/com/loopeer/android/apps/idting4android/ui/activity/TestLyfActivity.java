/*
 * Shows a screen of buttons, each opening another screen of the app with fixed sample arguments.
 * onCreate inflates the layout and then binds the buttons, and every button's click goes to
 * onClick, which switches on the view id and calls the matching Navigator start method. onDestroy
 * clears the bindings again.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Product;

public class TestLyfActivity extends BaseActivity {

    /**
     * Each field is filled from the view with the annotated id when ButterKnife.inject runs, and
     * is set back to null by ButterKnife.reset in onDestroy.
     */
    @InjectView(R.id.test_my_following)
    Button testMyFollowing;
    @InjectView(R.id.test_ranking)
    Button testRanking;
    @InjectView(R.id.test_my_commont_list)
    Button testMyCommontList;
    @InjectView(R.id.test_commont_list)
    Button testCommontList;
    @InjectView(R.id.test_more_theme)
    Button testMoreTheme;
    @InjectView(R.id.test_Coupons)
    Button testCoupons;
    @InjectView(R.id.test_filter)
    Button testFilter;
    @InjectView(R.id.test_fbpj)
    Button mTestFbpj;
    @InjectView(R.id.test_spxq)
    Button mTestSpxq;
    @InjectView(R.id.test_drxq)
    Button mTestDrxq;
    @InjectView(R.id.test_yulecanpin)
    Button mTestYulecanpin;
    @InjectView(R.id.test_huodongxq)
    Button mTestHuodongxq;
    @InjectView(R.id.test_theme_list)
    Button test_theme_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, because inject looks each annotated id up in the
        // activity's view hierarchy and fails if it is absent.
        setContentView(R.layout.activity_my_test);
        ButterKnife.inject(this);
    }

    @OnClick(
            {
            R.id.test_my_following,
            R.id.test_ranking,
            R.id.test_my_commont_list,
            R.id.test_commont_list,
            R.id.test_more_theme,
            R.id.test_Coupons,
            R.id.test_filter,
            R.id.test_fbpj,
            R.id.test_spxq,
            R.id.test_drxq,
            R.id.test_yulecanpin,
            R.id.test_huodongxq,
            R.id.test_theme_list
            }
    )
    void onClick(View view) {
        // Only the thirteen ids listed in the annotation are wired to this method, so every click
        // lands on one of these cases.
        switch (view.getId()) {
            case R.id.test_my_following:
                Navigator.startMyFollowingActivity(this);
                break;
            case R.id.test_ranking:
                Navigator.startUserRankingActivity(this);
                break;
            case R.id.test_my_commont_list:
                // This opens the comment screen with only the boolean flag false and no product,
                // unlike the test_commont_list case below.
                Navigator.startCommentActivity(this,false);
                break;
            case R.id.test_commont_list:
                // Builds a Product through CommentActivity.putProductInfo from a fixed id, the
                // EVENT type and a fixed title text, then opens the comment screen for it with the
                // flag true.
                Product product = CommentActivity.putProductInfo("2", Product.ProductType.EVENT, "这个是测试产品评论");
                Navigator.startCommentActivity(this, product,true);
                break;
            case R.id.test_more_theme:
                Navigator.startMoreThemeActivity(this);
                break;
            case R.id.test_Coupons:
                Navigator.startCouponFromAccountActivity(this);
                break;
            case R.id.test_filter:
                // Opens the filter and sort screen with both optional arguments null.
                Navigator.startFilterSortActivity(this,null,null);
                break;
            case R.id.test_fbpj:
                Navigator.startPostEvaluationActivity(this,"1", Product.ProductType.ENTERTAINMENT);
                break;
            case R.id.test_spxq:
                Navigator.startShopDetailActivity(this,"102388");
                break;
            case R.id.test_drxq:
                Navigator.startExpertDetailActivity(this,"304840");
                break;
            case R.id.test_yulecanpin:
                Navigator.startAmuseProductDetailActivity(this,"113");
                break;
            case R.id.test_huodongxq:
                Navigator.startEventDetailActivity(this,"5");
                break;
            case R.id.test_theme_list:
                Navigator.startThemeListActivity(this,"5036");
                break;
        }
    }

    /**
     * Swaps whatever fragment occupies the container with this id for the given one; commit
     * schedules the transaction rather than running it at once.
     */
    public void startNewFragment(Fragment fragment, int id) {
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().replace(id, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound button fields after the base teardown, so the destroyed activity keeps
        // no view references.
        ButterKnife.reset(this);
    }
}
