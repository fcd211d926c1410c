/*
 * An AppCompatEditText that attaches one TextWatcher in every constructor. After each edit, it
 * passes the number with whitespace removed, and whether StringUtils.isPhoneNumber accepts it, to
 * a single listener.
 */
package com.quanenia.common.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.notice.StringUtils;

/**
 * A field for a mobile number: it reports every change of the number and whether it is a valid
 * one (11 digits starting with 1).
 */
public class PhoneEditText extends AppCompatEditText {

    public interface OnPhoneEditTextChangeListener {
        void onTextChange(String phone, boolean valid);
    }

    /**
     * Only one listener at a time: setting another replaces it, and null stops the reports.
     */
    private OnPhoneEditTextChangeListener listener;

    public PhoneEditText(Context context) {
        super(context);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The watcher is added after the super constructor, so text set from XML during inflation is
     * not reported.
     */
    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged also fires for text set in code, so such changes reach the
                // listener too.
                if (listener != null) {
                    listener.onTextChange(getPhoneText(), isPhoneValid());
                }
            }
        });
    }

    public void setOnPhoneEditTextChangeListener(OnPhoneEditTextChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The number as typed, without spaces.
     */
    public String getPhoneText() {
        // getText may be null, so an empty string is passed in its place.
        return StringUtils.stripWhitespace(getText() == null ? "" : getText().toString());
    }

    public boolean isPhoneValid() {
        return StringUtils.isPhoneNumber(getPhoneText());
    }
}
