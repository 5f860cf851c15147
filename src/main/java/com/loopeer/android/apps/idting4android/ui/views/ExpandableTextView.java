/*
 * Limits text to five lines with an ending ellipsis and, when tapped, switches between that limit
 * and the full text if the text reaches five lines. After each text change, a check delayed by 100
 * ms shows the open icon on the right once the line count reaches the limit. The view is its own
 * click listener; a listener set from outside is kept and called after each switch. When expanded,
 * the close icon is moved to the bottom right using the expanded height, which is measured 100 ms
 * after the first expansion and stored again on each collapse.
 */
package com.loopeer.android.apps.idting4android.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.loopeer.android.apps.idting4android.R;

public class ExpandableTextView extends TextView implements View.OnClickListener {

    private int maxLines = 5;
    private boolean isSpread;
    /**
     * Expanded height in pixels; 0 means it has not been measured yet.
     */
    private int spreadHeight;
    private OnClickListener listener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(maxLines);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The line count depends on layout, which may not have run right after the text
                // changed, so the check waits 100 ms.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getLineCount() >= maxLines) {
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expander_open, 0);
                        } else {
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }
                    }
                }, 100);
            }
        });
        // super is used because the override below only stores a listener, so outside code can't
        // replace the toggling.
        super.setOnClickListener(this);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The stored listener is called only from onClick after a switch, so taps on text shorter
        // than the limit never reach it.
        listener = l;
    }

    @Override
    public void onClick(View v) {
        if (getLineCount() >= maxLines) {
            isSpread = !isSpread;
            if (isSpread) {
                setMaxLines(Integer.MAX_VALUE);
                requestLayout();
                // On the first expansion the height is unknown, so the open icon stays until the
                // delayed run measures the new layout and moves the close icon.
                if (spreadHeight == 0) {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expander_open, 0);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            spreadHeight = getMeasuredHeight();
                            resetDrawable();
                        }
                    }, 100);
                } else {
                    resetDrawable();
                }
            } else {
                setMaxLines(maxLines);
                requestLayout();
                // requestLayout has not run yet, so the measured height is still the expanded one,
                // and later expansions reuse it.
                spreadHeight = getMeasuredHeight();
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expander_open, 0);
            }
            if (listener != null) listener.onClick(v);
        }
    }

    private void resetDrawable() {
        Drawable drawable = getResources().getDrawable(R.drawable.ic_expander_close);
        // The right slot centers the icon vertically; these bounds move it down by half of
        // spreadHeight less half the icon, to the bottom right of the expanded text. For example, a
        // height of 600 and an icon of 48 put the slot at 276 and give bounds of 276 to 324, so the
        // icon is drawn from 552 to 600.
        drawable.setBounds(0, spreadHeight / 2 - drawable.getIntrinsicHeight() / 2, drawable.getIntrinsicWidth(), spreadHeight / 2 + drawable.getIntrinsicHeight() / 2);
        // setCompoundDrawables keeps the custom bounds set above, unlike the intrinsic-bounds
        // variant used elsewhere.
        setCompoundDrawables(null, null, drawable, null);
    }

}
