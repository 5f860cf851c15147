/*
 * A two-text row view: it inflates a layout holding text1 and text2, then configures both from XML
 * attributes covering text, text appearance, a drawable and drawable padding for each. The same
 * setters are public, so code can change any of these after construction. The first drawable sits
 * at the start (left) of text1 and the second at the end (right) of text2, which places the two
 * images at opposite edges.
 */
package com.loopeer.android.apps.idting4android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.loopeer.android.apps.idting4android.R;

public class SeparateListItem extends FrameLayout {

    /**
     * Taken from the inflated layout in the constructor; subclasses and getText1/getText2 reach
     * them directly.
     */
    protected TextView mText1;
    protected TextView mText2;

    public SeparateListItem(Context context) {
        this(context, null);
    }

    public SeparateListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeparateListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.list_item_separate, this, true);

        // The layout must contain android.R.id.text1 and text2. Each setter below uses these
        // fields.
        mText1 = findViewById(android.R.id.text1);
        mText2 = findViewById(android.R.id.text2);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SeparateListItem, defStyleAttr, 0);
        setText1(typedArray.getText(R.styleable.SeparateListItem_sli_a_text1));
        setText2(typedArray.getText(R.styleable.SeparateListItem_sli_b_text2));
        // -1 marks an unset appearance attribute, so the style from the layout is kept unless one
        // is given.
        final int appearance1 = typedArray.getResourceId(R.styleable.SeparateListItem_sli_c_text1Appearance, -1);
        if (appearance1 != -1) {
            // This overload takes a Context, so it works before the API level that added
            // setTextAppearance(int).
            mText1.setTextAppearance(context, appearance1);
        }
        final int appearance2 = typedArray.getResourceId(R.styleable.SeparateListItem_sli_d_text2Appearance, -1);
        if (appearance2 != -1) {
            mText2.setTextAppearance(context, appearance2);
        }
        // A missing drawable attribute yields null, which clears that compound drawable.
        setImageDrawable1(typedArray.getDrawable(R.styleable.SeparateListItem_sli_e_drawable1));
        setImageDrawable2(typedArray.getDrawable(R.styleable.SeparateListItem_sli_f_drawable2));

        float density = context.getResources().getDisplayMetrics().density;
        // The default padding is 8dp converted to pixels and truncated, e.g. density 2.0 gives 16
        // px and density 1.5 gives 12 px.
        int defaultDrawablePadding = (int) (8 * density);
        // getDimensionPixelOffset truncates the attribute to whole pixels. The 8dp default applies
        // only when the attribute is absent.
        setDrawablePadding1(typedArray.getDimensionPixelOffset(R.styleable.SeparateListItem_sli_g_drawablePadding1, defaultDrawablePadding));
        setDrawablePadding2(typedArray.getDimensionPixelOffset(R.styleable.SeparateListItem_sli_h_drawablePadding2, defaultDrawablePadding));
        typedArray.recycle();
    }

    /**
     * Exposes the view itself, so callers can style it beyond what the setters offer.
     */
    public TextView getText1() {
        return mText1;
    }

    public TextView getText2() {
        return mText2;
    }

    public void setText1(CharSequence text1) {
        mText1.setText(text1);
    }

    public void setText2(CharSequence text2) {
        mText2.setText(text2);
    }

    public void setImageDrawable1(Drawable image1) {
        // Only the left slot is set, and passing null removes the image. Bounds come from the
        // drawable's intrinsic size.
        mText1.setCompoundDrawablesWithIntrinsicBounds(image1, null, null, null);
    }

    public void setImageResource1(int res1) {
        // ResourcesCompat resolves the drawable against the current theme, so themed attributes in
        // it apply.
        setImageDrawable1(ResourcesCompat.getDrawable(getContext().getResources(), res1, getContext().getTheme()));
    }

    public void setImageDrawable2(Drawable image2) {
        // Places the image on the right of text2, opposite text1's image.
        mText2.setCompoundDrawablesWithIntrinsicBounds(null, null, image2, null);
    }

    public void setImageResource2(int res2) {
        setImageDrawable2(ResourcesCompat.getDrawable(getContext().getResources(), res2, getContext().getTheme()));
    }

    public void setDrawablePadding1(int padding1) {
        mText1.setCompoundDrawablePadding(padding1);
    }

    public void setDrawablePadding2(int padding2) {
        mText2.setCompoundDrawablePadding(padding2);
    }

}
