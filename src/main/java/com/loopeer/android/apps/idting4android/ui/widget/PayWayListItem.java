/*
 * A payment-option row (icon, label and checkbox) built as a FrameLayout that inflates its own
 * layout. The constructor inflates the layout, binds the child views, and then applies the XML
 * attributes for text and icon. Afterwards callers read and change the checkbox through getSelect
 * and setChecked.
 */
package com.loopeer.android.apps.idting4android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopeer.android.apps.idting4android.R;

public class PayWayListItem extends FrameLayout {

    @InjectView(android.R.id.icon)
    ImageView icon;

    @InjectView(android.R.id.text1)
    TextView text;

    @InjectView(android.R.id.checkbox)
    CheckBox checkBox;

    public PayWayListItem(Context context) {
        this(context, null);
    }

    public PayWayListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayWayListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated and attached to this view, so the ids used for binding are found
        // among this view's children.
        LayoutInflater.from(context).inflate(R.layout.list_item_pay_way, this, true);
        // Must come before the attribute handling below, because setText1 and setImageResource1
        // use the bound fields.
        ButterKnife.inject(this);
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.PayWayListItem, defStyleAttr, 0);
        setText1(styledAttributes.getText(R.styleable.PayWayListItem_pw_a_text));
        // When the icon attribute is absent, the icon falls back to R.drawable.ic_pay_wei.
        setImageResource1(styledAttributes.getResourceId(R.styleable.PayWayListItem_pw_b_icon, R.drawable.ic_pay_wei));
        // TypedArray is a shared resource and has to be recycled once all values have been read.
        styledAttributes.recycle();
    }

    public void setText1(CharSequence text1) {
        text.setText(text1);
    }

    public void setImageResource1(int res1) {
        icon.setImageResource(res1);
    }

    /**
     * Reports the checkbox state only; nothing else is stored for the selection.
     */
    public boolean getSelect(){
        return checkBox.isChecked();
    }

    public void setChecked(boolean checked){
        checkBox.setChecked(checked);
    }

}
