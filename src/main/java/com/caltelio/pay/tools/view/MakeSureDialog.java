/*
 * Builds a confirm dialog in code: a title line, an optional detail text, a divider, and a row
 * holding a cancel button and a confirm button. The setters only change fields, and onCreateView
 * reads them once, so they must be called before the dialog is shown. Button clicks go to the
 * listener, or dismiss the dialog when no listener is set.
 */
package com.caltelio.pay.tools.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 功 能：确认对话框：标题、说明、确定和取消按钮
 */
public class MakeSureDialog extends DialogFragment {

    private String content = "";
    private String text = "";
    private String sureText = "确定";
    private String cancleText = "取消";
    /**
     * Hidden by default; setText turns it on and setVisibility can turn it off again.
     */
    private boolean textVisible;
    private boolean sureVisible = true;
    private boolean cancleVisible = true;
    private boolean lineVisible1 = true;
    private boolean lineVisible2 = true;
    private onDialogClickListener listener;

    public interface onDialogClickListener {
        void onSureClick();

        void onCancelClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(40, 40, 40, 20);
        // The title line is always shown, even when content is still empty.
        addText(layout, content, 18, true);
        addText(layout, text, 14, textVisible);
        addLine(layout, lineVisible1);
        LinearLayout buttons = new LinearLayout(getActivity());
        addButton(buttons, cancleText, cancleVisible, false);
        // The middle divider appears only when both buttons are visible and line2 is enabled, so a
        // lone button never has a stray line beside it.
        addLine(buttons, lineVisible2 && cancleVisible && sureVisible);
        addButton(buttons, sureText, sureVisible, true);
        layout.addView(buttons);
        return layout;
    }

    private void addText(LinearLayout layout, String value, int size, boolean visible) {
        TextView textView = new TextView(getActivity());
        textView.setText(value);
        textView.setTextSize(size);
        textView.setTextColor(Color.BLACK);
        textView.setPadding(0, 10, 0, 10);
        textView.setVisibility(visible ? View.VISIBLE : View.GONE);
        layout.addView(textView);
    }

    private void addLine(LinearLayout layout, boolean visible) {
        View line = new View(getActivity());
        line.setBackgroundColor(Color.LTGRAY);
        line.setVisibility(visible ? View.VISIBLE : View.GONE);
        layout.addView(line, new LinearLayout.LayoutParams(2, 2));
    }

    private void addButton(LinearLayout layout, String value, boolean visible, final boolean sure) {
        Button button = new Button(getActivity());
        button.setText(value);
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, the dialog stays open after a click, so the listener must
                // dismiss it itself.
                if (listener == null) {
                    dismiss();
                } else if (sure) {
                    listener.onSureClick();
                } else {
                    listener.onCancelClick();
                }
            }
        });
        // A zero width with weight 1 makes the visible buttons share the row equally; a GONE
        // button takes no space, so a single button fills the whole row.
        layout.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Setting the text also shows it, so the call order matters: setText and then
     * setVisibility(false) hides the text, while the reverse order shows it.
     */
    public void setText(String text) {
        this.text = text;
        this.textVisible = true;
    }

    public void setSureText(String sureText) {
        this.sureText = sureText;
    }

    public void setCancleText(String cancleText) {
        this.cancleText = cancleText;
    }

    /**
     * Passes through to DialogFragment.setCancelable, which decides whether back presses and
     * outside touches may close the dialog.
     */
    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setVisibility(boolean visible) {
        this.textVisible = visible;
    }

    public void setSureVisibility(boolean visible) {
        this.sureVisible = visible;
    }

    public void setCancleVisibility(boolean visible) {
        this.cancleVisible = visible;
    }

    /**
     * line1 is the divider under the texts; line2 is the one between the buttons, and it still
     * appears only when both buttons are visible.
     */
    public void setLineVisibility(boolean line1, boolean line2) {
        this.lineVisible1 = line1;
        this.lineVisible2 = line2;
    }

    public void setDialogClickListener(onDialogClickListener listener) {
        this.listener = listener;
    }
}
