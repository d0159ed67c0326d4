/*
 * Runs the real-name verification screen, where the user supplies a bank card number, a real name
 * and an ID number, either by typing or by photographing a card. A scan button records in scanType
 * which card was shot and opens the ImagePicker camera. The returned photo is compressed with
 * Luban and uploaded through MtopFactory.upload, and the upload callback then starts the bank-card
 * or ID recognition request whose JSON fills the matching fields. The submit button checks the
 * fields in order before certifiCation sends them. On success it updates the cached "user_bean"
 * preference with the name, the verified flag and a masked ID, and then shows a result dialog.
 */
package com.caltelio.pay.views.mine;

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

import com.alibaba.fastjson.JSON;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.caltelio.pay.R;
import com.caltelio.pay.adapter.ImagePickerImageLoader;
import com.caltelio.pay.initmtop.ActionCallbackListener;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.model.UserBean;
import com.caltelio.pay.params.BankCardParams;
import com.caltelio.pay.params.CertifiCationParams;
import com.caltelio.pay.params.IdentificationParams;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.tools.view.MakeSureDialog;
import com.caltelio.pay.views.base.BaseActivity;
import com.caltelio.pay.views.mine.Bank.SupportBankActivity;

import java.io.File;
import java.util.ArrayList;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 实名认证
 */

public class AuthenticationActivity extends BaseActivity {
    /**
     * Holds the list from the last picker result. Only its first item is ever used.
     */
    ArrayList<ImageItem> images = null;
    /**
     * One request code serves both scan buttons, so the result does not say which card was shot;
     * scanType carries that instead.
     */
    public static final int REQUEST_CODE_SELECT = 100;

    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.edt_add_bank_num)
    EditText edtAddBankNum;
    @BindView(R.id.edt_add_person_name)
    EditText edtAddPersonName;
    @BindView(R.id.btn_add_bank_next)
    Button btnAddBankNext;
    @BindView(R.id.edt_add_bank_id)
    EditText edtAddBankId;
    /**
     * Stays 0 until a scan button is clicked, then 1 for the bank card and 2 for the ID card. The
     * upload callback reads the value it has when the upload finishes to pick the recognition
     * request.
     */
    private int scanType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        // Must come after setContentView so the generated binding can find the views in the
        // inflated layout and wire the click handler below.
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getResources().getString(R.string.authentication));
        ivIncludeRight.setVisibility(View.GONE);
        // Configures the shared picker before any scan click can open ImageGridActivity.
        initImagePicker();
    }

    @OnClick({R.id.iv_include_back, R.id.iv_authentication_question, R.id.iv_authentication_scan1, R.id.iv_authentication_scan2, R.id.btn_add_bank_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_include_back:
                doBack();
                break;
            case R.id.iv_authentication_question:
                jumpToOtherActivity(new Intent(this,SupportBankActivity.class), false);
                break;
            case R.id.iv_authentication_scan1:
                // Set before the picker launches, because the only link from the returned photo to
                // the card type is this field.
                scanType = 1;
                Intent intent1 = new Intent(this, ImageGridActivity.class);
                intent1.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                break;
            case R.id.iv_authentication_scan2:
                scanType = 2;
                Intent intent = new Intent(this, ImageGridActivity.class);
                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            case R.id.btn_add_bank_next:
                // The checks run in this order: bank number, then name, then ID, and the first one
                // that fails shows its toast and nothing is sent. The ID check counts raw
                // characters, including spaces, so it needs at least 18 of them; a 15-character ID
                // is rejected with the toast.
                if (edtAddBankNum.getText().toString().length() > 0){
                    if (edtAddPersonName.getText().toString().length() > 0){
                        if (edtAddBankId.getText().toString().length() > 0 && edtAddBankId.getText().toString().length() >= 18){
                            certifiCation();
                        }else {
                            toast("请输入正确身份证号");
                        }

                    }else {
                        toast(getResources().getString(R.string.authentication_4));
                    }
                }else {
                    toast(getResources().getString(R.string.mine_12));
                }
                break;
        }
    }

    /**
     * Shows the loading view and sends the three fields. Both callbacks return at once if the
     * activity is finishing, so a closed screen is never touched.
     */
    private void certifiCation() {
        showLoading(getResources().getString(R.string.loading));
        CertifiCationParams params = new CertifiCationParams();
        // trim followed by replace(" ", "") removes every ASCII space, so "6222 0000 1111" is sent
        // as "622200001111"; the other two fields get the same treatment.
        params.setIdCard(edtAddBankId.getText().toString().trim().replace(" ",""));
        params.setBankCard(edtAddBankNum.getText().toString().trim().replace(" ",""));
        params.setRealName(edtAddPersonName.getText().toString().trim().replace(" ",""));
        MtopFactory.request(params, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String retData) {
                if (isFinishing()) return;
                dismissLoading();
                try {
                    JSONObject object = new JSONObject(retData);
                    // optBoolean yields false when "state" is absent, which leads into the failure
                    // branch. There getString throws if "title" or "content" is missing, and the
                    // catch below then shows no dialog.
                    boolean state = object.optBoolean("state");
                    if (state){
                        // The cached user is rewritten only when a stored value exists, but the
                        // success dialog appears either way.
                        String userBean = PreferenceHelper.getPreference(AuthenticationActivity.this,"user_bean","").toString();
                        if(!TextUtils.isEmpty(userBean)){
                            UserBean user = JSON.parseObject(userBean,UserBean.class);
                            // The stored name is only trimmed, so inner spaces are kept here even
                            // though the request removed them.
                            user.setUserName(edtAddPersonName.getText().toString().trim());
                            user.setRealName(true);
                            String id = edtAddBankId.getText().toString().trim().replace(" ","");
                            // Keeps the first three and last three characters and replaces each
                            // one between them with '*'. For an 18-character ID that gives 3 + 12
                            // stars + 3, still 18 characters long.
                            String front = id.substring(0,3);
                            String behind = id.substring(id.length() - 3, id.length());
                            String center = "";
                            //进行加*处理
                            for (int i = 0; i < id.length() - 6; i++) {
                                center = center + "*";
                            }
                            id = front + center + behind;
                            user.setIdCard(id);
                            // Writes the object back as JSON under the same key it was read from,
                            // replacing the earlier value.
                            PreferenceHelper.putPreference(AuthenticationActivity.this,"user_bean", JSON.toJSONString(user));
                        }
                        // Passing state (true) makes the dialog show its confirm button, and
                        // pressing that button closes this screen.
                        showDialog("认证成功","你已通过实名认证",state);
                    }else {
                        showDialog(object.getString("title"), object.getString("content"), state);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s, String s1) throws Exception {
                if (isFinishing()) return;
                dismissLoading();
                // The fourth callback argument is the text shown to the user.
                toast(s1);
            }
        });
    }

    //初始化图片选择器
    private void initImagePicker() {
        // The picker is a singleton, so these settings carry over to the ImageGridActivity
        // launched later by the scan buttons.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImagePickerImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);   //裁剪框形状
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
        // Single-select mode means the result list carries the one photo that onActivityResult
        // reads at index 0.
        imagePicker.setMultiMode(false);
    }

    /**
     * 显示认证结果对话框
     */
    private void showDialog(final String title, final String content, final boolean showSure) {
        final MakeSureDialog dialog = new MakeSureDialog();
        dialog.setContent(title);
        dialog.setSureText(getResources().getString(R.string.know));
        dialog.setText(content);
        dialog.setCancleVisibility(true);
        dialog.setSureVisibility(showSure);
        dialog.setVisibility(true);
        dialog.setLineVisibility(showSure, true);
        dialog.setDialogClickListener(new MakeSureDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                if (showSure) {
                    doBack();
                }
                dialog.dismiss();
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    private void compress(String imagePath) {
        // Luban compresses the image before upload. A failure in onError shows a message, and no
        // upload happens.
        Luban.with(this)
                .load(new File(imagePath))
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The upload starts only from here, so it always receives the compressed
                        // file's path.
                        String path = file.getPath();
                        upLoadImg(path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        toast("图片压缩失败");
                    }
                }).launch();
    }

    /**
     * 上传图片并识别
     *
     * @param path 压缩后的图片路径
     */
    private void upLoadImg(String path) {
        // The loading view appears only for a non-empty path, but the upload is called in both
        // cases.
        if (!TextUtils.isEmpty(path)) {
            showLoading("识别中...");
        }
        MtopFactory.upload(path, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(boolean state, String data, final String imgPath) {
                //处理数据
                if (isFinishing()) return;
                // On success the loading view stays up until the recognition request's callback
                // dismisses it. On failure it is dismissed here, and data is shown as the message.
                if (state) {
                    switch (scanType) {
                        case 1:
                            bankCard(imgPath);
                            break;
                        case 2:
                            identification(imgPath);
                            break;
                    }
                } else {
                    dismissLoading();
                    toast(data);
                }
            }
        });
    }

    /**
     * Sends the uploaded image location for ID recognition. optString returns "" for a missing
     * key, so an absent "idCardNumber" or "name" clears that field.
     */
    private void identification(String imgPath) {
        IdentificationParams params = new IdentificationParams();
        params.setUrl(imgPath);
        MtopFactory.request(params, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String retData) {
                if (isFinishing()) return;
                dismissLoading();
                try {
                    JSONObject object = new JSONObject(retData);
                    edtAddBankId.setText(object.optString("idCardNumber"));
                    edtAddPersonName.setText(object.optString("name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s, String s1) throws Exception {
                if (isFinishing()) return;
                dismissLoading();
                toast(s1);
            }
        });
    }

    /**
     * Same flow as identification, filling only the bank number, which is cleared if
     * "bank_card_number" is absent.
     */
    private void bankCard(String imgPath) {
        BankCardParams params = new BankCardParams();
        params.setUrl(imgPath);
        MtopFactory.request(params, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String retData) {
                if (isFinishing()) return;
                dismissLoading();
                try {
                    JSONObject json = new JSONObject(retData);
                    edtAddBankNum.setText(json.optString("bank_card_number"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void error(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s, String s1) throws Exception {
                if (isFinishing()) return;
                dismissLoading();
                toast(s1);
            }
        });
    }

    /**
     * Acts only when the picker's own result code arrives with REQUEST_CODE_SELECT and non-null
     * data. A cancelled pick or any other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Only the first image is compressed and uploaded, which matches the
                    // single-select mode set in initImagePicker.
                    String imagePath = images.get(0).path;
                    compress(imagePath);
                }
            }
        }
    }
}
