/*
 * Collects a cardholder name and card number, checks them with a server request, and on success
 * opens CheckBankActivity with the bank details. The card number can also be filled in by
 * scanning. The scan button opens the image picker, and onActivityResult passes the first picked
 * path to compress. Luban's output goes to upLoadImg, and the uploaded URL goes to bankCard, whose
 * response fills the number field. The loading dialog shown before the upload stays up through
 * recognition and is dismissed only in the final callbacks. Every network callback returns early
 * once the activity is finishing, so it never touches views that are being torn down.
 */
package com.caltelio.pay.views.mine.Bank;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.caltelio.pay.R;
import com.caltelio.pay.adapter.ImagePickerImageLoader;
import com.caltelio.pay.initmtop.ActionCallbackListener;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.params.BankCardParams;
import com.caltelio.pay.params.CheckBankNoParams;
import com.caltelio.pay.views.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.OnCompressListener;
import top.zibin.luban.Luban;

public class AddBankCardActivity extends BaseActivity {

    /**
     * Passed to startActivityForResult by the scan button; onActivityResult ignores any result
     * without this request code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.edt_add_bank_name)
    EditText edtAddBankName;
    @BindView(R.id.edt_add_bank_num)
    EditText edtAddBankNum;
    @BindView(R.id.btn_add_bank_next)
    Button btnAddBankNext;
    /**
     * Holds the latest picker result; only the path of its first item is ever used.
     */
    ArrayList<ImageItem> images = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getResources().getString(R.string.add_bank));
        // The picker settings are applied here, before the scan button can open the image grid.
        initImagePicker();
    }

    @OnClick({R.id.iv_include_back, R.id.iv_add_bank_question,
            R.id.iv_add_bank_scan, R.id.btn_add_bank_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_bank_next:
                // Trimming and then removing every space means a name of only spaces counts as
                // empty; checkBankNo and the extras apply the same normalisation, so the validated
                // text equals the sent text.
                if (TextUtils.isEmpty(edtAddBankName.getText().toString().trim().replace(" ", ""))) {
                    toast("请输入持卡人姓名");
                    return;
                }
                // Spaces typed between digit groups are dropped, e.g. "6222 0200 1234" becomes
                // "622202001234".
                if (TextUtils.isEmpty(edtAddBankNum.getText().toString().trim().replace(" ", ""))) {
                    toast("请输入银行卡号");
                    return;
                }
                // checkBankNo shows the loading dialog itself and reads both fields again.
                checkBankNo();
                break;
            case R.id.iv_include_back: //返回

                doBack();
                break;
            case R.id.iv_add_bank_question: //支持的银行
                Intent intent = new Intent(this, SupportBankActivity.class);
                jumpToOtherActivity(intent, false);
                break;
            case R.id.iv_add_bank_scan: //识别银行卡
                Intent intents = new Intent(this, ImageGridActivity.class);
                intents.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                startActivityForResult(intents, REQUEST_CODE_SELECT);
                break;
        }
    }

    //配置图片选择器
    private void initImagePicker() {
        // The picker is a shared instance, so these settings also hold for any other screen that
        // uses it without resetting them.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImagePickerImageLoader());
        imagePicker.setShowCamera(true);
        // With cropping off, the path returned is the photo itself; the style, focus and output
        // sizes below only shape the crop view.
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
        // Single-select mode keeps the result list to one item, which is why only index 0 is read.
        imagePicker.setMultiMode(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Compression starts only when the result code is RESULT_CODE_ITEMS, the request code
        // matches and the intent is non-null.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (intent != null && requestCode == REQUEST_CODE_SELECT) {
                // The result extra is cast to a list of ImageItem without a type check.
                images = (ArrayList<ImageItem>) intent.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    compress(images.get(0).path);
                }
            }
        }
    }


    /*
     * 压缩图片
     * */
    private void compress(String path) {
        // The compressed file goes straight to upload. onStart does nothing, and a failed
        // compression shows a message.
        Luban.with(this).load(new File(path)).setCompressListener(new OnCompressListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // This is the compressed file's path, not the picked one; it shadows the
                // parameter.
                String path = file.getPath();
                upLoadImg(path);
            }

            @Override
            public void onError(Throwable e) {
                toast("图片压缩失败");
            }
        }).launch();
    }

    //上传图片
    private void upLoadImg(String path) {
        // The loading dialog is shown only for a non-empty path, but the upload runs either way.
        if (!TextUtils.isEmpty(path)) {
            showLoading("识别中...");
        }
        MtopFactory.upload(path, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(boolean isSuccess, String message, String url) {
                if (isFinishing()) {
                    return;
                }
                // On success the dialog is left up, because bankCard's callbacks dismiss it after
                // recognition; on failure it is dismissed here along with the message.
                if (isSuccess) {
                    bankCard(url); //银行识别
                } else {
                    dismissLoading();
                    toast(message);
                }
            }
        });
    }

    //识别银行卡号
    private void bankCard(String url) {
        BankCardParams bankCardParams = new BankCardParams();
        bankCardParams.setUrl(url);
        MtopFactory.request(bankCardParams, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject mtopBaseReturn, String data) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optString returns an empty string when the key is missing, which clears the
                    // field; a parse failure only logs the error and leaves the field as it was.
                    edtAddBankNum.setText(jsonObject.optString("bank_card_number"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(MtopResponse mtopResponse, IMTOPDataObject mtopBaseReturn, String msgCode, String msgInfo) throws Exception {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                toast(msgInfo);
            }
        });
    }

    //验证银行卡号
    private void checkBankNo() {
        // Dismissed in both callbacks; no navigation happens until the server responds.
        showLoading(getResources().getString(R.string.loading));
        CheckBankNoParams checkBankNoParams = new CheckBankNoParams();
        checkBankNoParams.setUserName(edtAddBankName.getText().toString().trim().replace(" ", ""));
        checkBankNoParams.setCardNo(edtAddBankNum.getText().toString().trim().replace(" ", ""));
        MtopFactory.request(checkBankNoParams, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject mtopBaseReturn, String data) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String bankName = jsonObject.optString("bankName");
                    String cardType = jsonObject.optString("cardType");
                    String bankBg = jsonObject.optString("bankBg");
                    Intent intent = new Intent(AddBankCardActivity.this, CheckBankActivity.class);
                    // The two values are joined without a separator, e.g. "X Bank" and "Debit"
                    // give "X BankDebit".
                    intent.putExtra("bankName", bankName + cardType);
                    intent.putExtra("user_name", edtAddBankName.getText().toString().trim().replace(" ",""));
                    intent.putExtra("bank_no", edtAddBankNum.getText().toString().trim().replace(" ",""));
                    intent.putExtra("bankBg", bankBg);
                    // Reached only if the response parsed, so bad JSON leaves the user on this
                    // screen with the dialog already dismissed.
                    jumpToOtherActivity(intent, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(MtopResponse mtopResponse, IMTOPDataObject mtopBaseReturn, String msgCode, String msgInfo) throws Exception {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                toast(msgInfo);
            }
        });
    }
}
