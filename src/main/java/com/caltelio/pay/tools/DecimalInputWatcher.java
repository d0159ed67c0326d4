/*
 * Trims an amount field after each edit. It splits the text at the first dot, cuts the integer
 * part to integerDigits and the fraction to decimalDigits, and writes the text back only if
 * something changed.
 */
package com.caltelio.pay.tools;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 功 能：金额输入限制：整数位和小数位的最多位数
 */
public class DecimalInputWatcher implements TextWatcher {

    private final EditText editText;
    private final int integerDigits;
    private final int decimalDigits;

    public DecimalInputWatcher(EditText editText, int integerDigits, int decimalDigits) {
        this.editText = editText;
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        // A lone "." becomes "0.", so the amount always reads as a number.
        String integer = dot == 0 ? "0" : dot < 0 ? text : text.substring(0, dot);
        String decimal = dot < 0 ? "" : text.substring(dot);
        // With integerDigits 4, "12345" is cut to "1234".
        if (integer.length() > integerDigits) {
            integer = integer.substring(0, integerDigits);
        }
        // decimal keeps its dot, hence the +1. With decimalDigits 2, "12.345" gives ".345", which
        // is cut to ".34".
        if (decimal.length() > decimalDigits + 1) {
            decimal = decimal.substring(0, decimalDigits + 1);
        }
        String limited = integer + decimal;
        // setText runs this watcher again. The second pass finds the text already within the
        // limits, so this equality check ends the loop.
        if (!limited.equals(text)) {
            editText.setText(limited);
            // Moves the cursor to the end, because setText would otherwise reset it.
            editText.setSelection(limited.length());
        }
    }
}
