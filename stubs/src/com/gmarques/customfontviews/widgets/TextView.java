// Stand-in for the custom font views' TextView: its layout names an asset font with app:font="@string/..." (or a plain path).
package com.gmarques.customfontviews.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import com.gmarques.customfontviews.Typefaces;

public class TextView extends android.widget.TextView {
    public TextView(Context context) { super(context); }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(attrs);
    }

    private void applyFont(AttributeSet attrs) {
        if (attrs == null) return;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (!"font".equals(attrs.getAttributeName(i))) continue;
            int res = attrs.getAttributeResourceValue(i, 0);
            String name = res != 0 ? getContext().getString(res) : attrs.getAttributeValue(i);
            Typeface t = Typefaces.get(getContext(), name);
            if (t != null) setTypeface(t);
        }
    }
}
