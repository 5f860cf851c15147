/*
 * Inflates the home toolbar layout into itself and binds its location label. setData writes text
 * to that label, and taps open the location screen or the more-theme screen by view id. Binding
 * happens in the constructor after inflation, so setData can be called as soon as the view exists.
 */
package com.loopeer.android.apps.idting4android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.activity.MainActivity;

public class HomeToolBarView extends LinearLayout {

    public static final String TAG = "HomeToolBarView";

    @InjectView(R.id.text_home_location)
    TextView mTextLocation;

    public HomeToolBarView(Context context) {
        this(context, null);
    }

    public HomeToolBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeToolBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_home_toolbar, this);
        // Injection must follow inflation, because the bound ids are looked up among the inflated
        // children.
        ButterKnife.inject(this);
    }

    public void setData(String text) {
        mTextLocation.setText(text);
    }

    @OnClick({R.id.text_home_location, R.id.text_home_more_special})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_home_location:
                // The cast requires the view's context to be a MainActivity; the slide transition
                // is applied right after the new screen is started so it affects that change.
                Navigator.startLocationActivity(getContext());
                ((MainActivity)getContext()).overridePendingTransition(R.anim.in_from_bottom_slow, R.anim.out_to_top_slow);
                break;
            case R.id.text_home_more_special:
                Navigator.startMoreThemeActivity(getContext());
                break;
        }
    }
}
