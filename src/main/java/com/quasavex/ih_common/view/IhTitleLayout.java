/*
 * Title bar that places a centred title and a right-aligned text over one FrameLayout. Callers set
 * either text and may attach a click listener, but only to the right text.
 */
package com.quasavex.ih_common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class IhTitleLayout extends FrameLayout {

    private TextView appTitle;
    private TextView rightText;

    public IhTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        appTitle = new TextView(context);
        // Added first, so child 0 is the title and child 1 is the right text; the tests click
        // child 1.
        addView(appTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightText = new TextView(context);
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
    }

    public void setAppTitle(String title) {
        appTitle.setText(title);
    }

    public void setRightTitle(String title) {
        rightText.setText(title);
    }

    public void setOnRightTextClickListener(final OnRightTextClickListener listener) {
        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view passed on is the right TextView.
                listener.OnRightTextClick(v);
            }
        });
    }

    public interface OnRightTextClickListener {
        void OnRightTextClick(View v);
    }
}
