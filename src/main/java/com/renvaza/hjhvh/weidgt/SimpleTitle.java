/*
 * Title bar view. The constructor inflates the layout into itself and keeps the three TextViews,
 * and each setter passes text, visibility or a click listener straight to one of them. Only the
 * two-argument constructor exists, so the bar is meant to be inflated from XML, not built with new
 * SimpleTitle(context).
 */
package com.renvaza.hjhvh.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvaza.hsmpda.R;

/**
 * 标题栏：左侧标题（返回）、中间标题、右侧标题，布局为 R.layout.simple_title
 */
public class SimpleTitle extends LinearLayout {
    private TextView mTxtLeftTitle;
    private TextView mTxtTitle;
    private TextView mTxtRightTitle;

    public SimpleTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the layout's views as children of this LinearLayout, which is why
        // findViewById on this view finds them below.
        LayoutInflater.from(context).inflate(R.layout.simple_title, this, true);
        mTxtLeftTitle = findViewById(R.id.txt_left_title);
        mTxtTitle = findViewById(R.id.txt_title);
        mTxtRightTitle = findViewById(R.id.txt_right_title);
    }

    public void setMainTitle(String title) {
        mTxtTitle.setText(title);
    }

    public void setRightTitleText(String text) {
        mTxtRightTitle.setText(text);
    }

    public void setRightTitleVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden right title takes up no space in the bar.
        mTxtRightTitle.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftTitleClickListener(OnClickListener listener) {
        mTxtLeftTitle.setOnClickListener(listener);
    }

    public void setRightTitleClickListener(OnClickListener listener) {
        mTxtRightTitle.setOnClickListener(listener);
    }
}
