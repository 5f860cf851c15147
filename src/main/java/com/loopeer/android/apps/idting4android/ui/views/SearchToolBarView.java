/*
 * Search bar that keeps a clear button and a cancel/search label in step with the query text and
 * forwards searches to the host activity. The constructors chain to initialize, which inflates the
 * layout and binds the views before attaching the text and editor listeners; the listeners use the
 * bound fields, so they must come after. The host context must be a SearchActivity, because each
 * search and the cancel exit cast getContext() to it; any other context throws ClassCastException.
 */
package com.loopeer.android.apps.idting4android.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.activity.SearchActivity;

public class SearchToolBarView extends LinearLayout {
    public static final String TAG = "SearchToolBarView";

    @InjectView(R.id.edit_search)
    EditText mEditText;
    @InjectView(R.id.btn_search_close)
    ImageView mImageClose;

    @InjectView(R.id.text_search_cancel)
    TextView mCancle;

    public SearchToolBarView(Context context) {
        this(context, null);
    }

    public SearchToolBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchToolBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_search_toolbar, this);
        ButterKnife.inject(this);
        initSearchEdit();
    }

    private void initSearchEdit() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while there is text. For example, typing one
                // character makes it visible, and deleting that character hides it again.
                if (s.length() > 0) {
                    mImageClose.setVisibility(View.VISIBLE);
                } else {
                    mImageClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty query switches the button back to "cancel" and resets the results
                if (TextUtils.isEmpty(s.toString())) {
                    mCancle.setText(R.string.action_string_cancel);
                    ((SearchActivity) getContext()).doSearch(s.toString());
                } else {
                    mCancle.setText(R.string.action_string_search);
                }
            }
        });

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search. Returning false leaves the
                // event unconsumed, so the default action handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((SearchActivity) getContext()).doSearch(mEditText.getText().toString());
                }
                return false;
            }
        });
    }

    @OnClick({R.id.btn_search_close,
            R.id.btn_search_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search_close:
                // Clearing the text fires afterTextChanged with an empty string, which relabels
                // the button to cancel and runs an empty search.
                mEditText.setText("");
                break;
            case R.id.btn_search_cancel:
                // Whitespace-only text counts as empty here and closes the activity. A non-empty
                // query such as " a " is searched as typed, untrimmed.
                if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    ((SearchActivity) getContext()).finish();
                    break;
                } else {
                    ((SearchActivity) getContext()).doSearch(mEditText.getText().toString());
                }
                break;
        }
    }

    /**
     * Setting text runs the watcher. A non-empty word shows the clear button and the search label,
     * while an empty one triggers an empty search.
     */
    public void setEditText(String word) {
        mEditText.setText(word);
    }
}
