/*
 * Edit field that uses its end-side compound drawable as a clear button. Both the text watcher and
 * focus changes call setClearIconVisible, which shows the icon only while the field has focus and
 * holds text, and only if setHideDeleteIcon has not been called; the other three compound
 * drawables are kept as they are. A touch released over the icon's width at the right edge empties
 * the text. afterTextChanged passes each new text to the optional listener.
 */
package com.dalretec.custom_view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear icon at its end, shown while it has focus and text; tapping the icon
 * empties it. Every text change is reported through OnTextChangeListener.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Sized to the text size in pixels so the icon matches the font: 42 px text gives a 42 by 42
     * icon.
     */
    private final Drawable mClearDrawable;
    private boolean mHideDeleteIcon = false;
    private OnTextChangeListener mOnTextChangeListener;

    public interface OnTextChangeListener {
        void onTextChange(String s);
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every edit, so the icon appears with the first character and
                // disappears when the field is emptied.
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mOnTextChangeListener != null) {
                    mOnTextChangeListener.onTextChange(s.toString());
                }
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mOnTextChangeListener = listener;
    }

    /**
     * The clear icon is never shown from now on.
     */
    public void setHideDeleteIcon() {
        mHideDeleteIcon = true;
        setClearIconVisible(false);
    }

    private void setClearIconVisible(boolean visible) {
        // The relative slots are start, top, end and bottom; only the end slot, index 2, is
        // replaced.
        Drawable[] d = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(d[0], d[1], visible && !mHideDeleteIcon ? mClearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The icon is set only when it should show, so a non-null end drawable doubles as the
        // visibility test.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            // Example: with width 600, right padding 20 and a 42 px icon, a release with x from
            // 538 to 580 clears the text.
            int iconEnd = getWidth() - getPaddingRight();
            if (event.getX() >= iconEnd - mClearDrawable.getBounds().width() && event.getX() <= iconEnd) {
                // Clearing fires the watcher, which hides the icon and reports the empty text to
                // the listener.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Called from TextView's constructor too, before the icon exists.
        if (mClearDrawable != null) {
            // Shows the icon when focus arrives with text already present, and hides it when focus
            // leaves.
            setClearIconVisible(focused && length() > 0);
        }
    }
}
