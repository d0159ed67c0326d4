/*
 * Draws six masked boxes above a three-column keypad holding the digits, one blank disabled key
 * and a delete key. Each key press edits the buffered password and redraws the dots, and the sixth
 * digit hands the text to the finish listener. clearPassword resets the buffer and the boxes
 * without calling the listener.
 */
package com.caltelio.pay.tools.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 功 能：六位支付密码输入框，带数字键盘
 */
public class PasswordView extends LinearLayout {

    private static final int LENGTH = 6;
    /**
     * The boxes only ever show dots; the digits themselves are kept only in password.
     */
    private final TextView[] boxes = new TextView[LENGTH];
    private final StringBuilder password = new StringBuilder();
    private OnPasswordInputFinish onFinishInput;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextColor(Color.BLACK);
            boxes[i].setBackgroundColor(Color.LTGRAY);
            LayoutParams params = new LayoutParams(0, 120, 1);
            params.setMargins(4, 16, 4, 16);
            row.addView(boxes[i], params);
        }
        addView(row);
        GridLayout pad = new GridLayout(context);
        pad.setColumnCount(3);
        // Twelve keys fill four rows of three; the empty string keeps its cell blank and is
        // disabled by the length check below.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        for (final String key : keys) {
            Button button = new Button(context);
            button.setText(key);
            button.setEnabled(key.length() > 0);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    press(key);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // A zero width with column weight 1 makes the three keypad columns share the width
            // equally.
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            params.width = 0;
            pad.addView(button, params);
        }
        addView(pad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void press(String key) {
        if (key.equals("删除")) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < LENGTH) {
            password.append(key);
        }
        // Every box is redrawn on each press, so deleting from five digits leaves four dots and
        // two empty boxes.
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "●" : "");
        }
        // The delete label is two characters long, so a delete press never fires the callback,
        // even while the password is full.
        if (key.length() == 1 && password.length() == LENGTH && onFinishInput != null) {
            onFinishInput.inputFinish(password.toString());
        }
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    public void clearPassword() {
        // Clearing the buffer and the boxes together keeps the dots matching the digits; the
        // listener is not called.
        password.setLength(0);
        for (TextView box : boxes) {
            box.setText("");
        }
    }
}
