/*
 * Shows an update prompt built from an UpdateBean and a force flag, both passed through the
 * fragment arguments so they survive recreation. With force set, the dialog cannot be cancelled,
 * the later button is hidden, and the confirm button opens the download link but leaves the dialog
 * open. Otherwise the confirm button opens the link and closes the dialog.
 */
package com.caltelio.pay.tools.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.caltelio.pay.R;
import com.caltelio.pay.model.UpdateBean;

/**
 * 功 能：新版本提示框：版本号、更新内容、“立即更新”打开下载页；强制更新时不能关闭
 */
public class UpdateDialogFragment extends DialogFragment {

    private static final String KEY_BEAN = "update_bean";
    private static final String KEY_FORCE = "force";

    /**
     * onCreate and onCreateView both read these arguments, so the dialog has to be created here
     * rather than with the bare constructor.
     */
    public static UpdateDialogFragment newInstance(UpdateBean updateBean, boolean force) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_BEAN, updateBean);
        args.putBoolean(KEY_FORCE, force);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the force flag is set, back presses and outside touches cannot close the dialog.
        setCancelable(!getArguments().getBoolean(KEY_FORCE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final UpdateBean updateBean = (UpdateBean) getArguments().getSerializable(KEY_BEAN);
        final boolean force = getArguments().getBoolean(KEY_FORCE);
        View view = inflater.inflate(R.layout.dialog_update, container, false);
        TextView tvVersion = (TextView) view.findViewById(R.id.tv_update_version);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_update_content);
        Button btnLater = (Button) view.findViewById(R.id.btn_update_later);
        Button btnSure = (Button) view.findViewById(R.id.btn_update_sure);
        // The version line is the title string, a space and the version from the bean.
        tvVersion.setText(getString(R.string.update_dialog_title) + " " + updateBean.getAppVersion());
        // Empty content hides the view instead of leaving a blank gap.
        if (!TextUtils.isEmpty(updateBean.getContent())) {
            tvContent.setText(updateBean.getContent());
        } else {
            tvContent.setVisibility(View.GONE);
        }
        if (force) {
            btnLater.setVisibility(View.GONE);
        }
        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is opened when the download URL is empty.
                if (!TextUtils.isEmpty(updateBean.getDownloadUrl())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateBean.getDownloadUrl())));
                }
                // 强制更新时对话框一直留着
                if (!force) {
                    dismiss();
                }
            }
        });
        return view;
    }
}
