/*
 * Shows the signed-in user's account page from the user JSON cached in preferences, and lets the
 * user change the avatar and the personal signature. An avatar change runs choosePicture, then
 * onActivityResult, compress, upLoadImg and finally setUserInfo with type "0". A signature change
 * runs from the Done key through onEditorAction into setUserInfo with type "1". On success
 * setUserInfo patches the cached user JSON so the stored copy holds the new value. Request code
 * 100 links choosePicture to onActivityResult, and initImagePicker configures the shared picker
 * before any picture is chosen.
 */
package com.caltelio.pay.views.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.caltelio.pay.initmtop.MtopInfoCallback;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.model.UserBean;
import com.caltelio.pay.params.UpdateUserInfoParams;
import com.caltelio.pay.tools.ImageLoader2;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.views.base.BaseActivity;
import com.caltelio.pay.views.mine.AuthenticationActivity;

import java.io.File;
import java.util.ArrayList;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Registers itself as the touch and editor-action listener of the signature field, so a tap
 * reveals the cursor and the Done key submits the text.
 */
public class MyAccountActivity extends BaseActivity implements View.OnTouchListener, TextView.OnEditorActionListener {

    @BindView(R.id.tv_include_title)
    TextView tvIncludeTitle;
    @BindView(R.id.iv_include_right)
    ImageView ivIncludeRight;
    @BindView(R.id.iv_account_head)
    ImageView ivAccountHead;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.edt_account_sign)
    EditText edtAccountSign;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_account_id)
    TextView tvAccountId;
    @BindView(R.id.ll_account_yes)
    LinearLayout llAccountYes;
    @BindView(R.id.ll_account_no)
    LinearLayout llAccountNo;

    private UserBean user_bean;//存储在share中的User bean对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        ButterKnife.bind(this);
        tvIncludeTitle.setText(getResources().getString(R.string.account_1));
        ivIncludeRight.setVisibility(View.GONE);

        // The cursor stays hidden until onTouch sees a press, and a successful signature save
        // hides it again.
        edtAccountSign.setCursorVisible(false);
        edtAccountSign.setOnTouchListener(this);
        edtAccountSign.setOnEditorActionListener(this);
        // With no stored user the empty default skips the whole block, so the views keep their
        // layout state and user_bean stays null.
        String userInfo = PreferenceHelper.getPreference(this, "user_bean", "").toString();
        if(!TextUtils.isEmpty(userInfo)) {
            user_bean = JSON.parseObject(userInfo, UserBean.class);
            ImageLoader2.loadCircleImage(this,user_bean.getFeatures().getHeaderImage() ,ivAccountHead);
            edtAccountSign.setText(user_bean.getFeatures().getPersonalProfile());
            // Real-name users see the masked name and ID card; other users see the row that opens
            // AuthenticationActivity instead.
            if(user_bean.isRealName()) {
                llAccountYes.setVisibility(View.VISIBLE);
                llAccountNo.setVisibility(View.GONE);
                String userName = user_bean.getUserName();
                // Only the first character is replaced, so a name such as "Alice" shows as
                // "*lice".
                tvAccountName.setText("*" + userName.substring(1, userName.length()));
                tvAccountId.setText(user_bean.getIdCard());
            } else {
                llAccountYes.setVisibility(View.GONE);
                llAccountNo.setVisibility(View.VISIBLE);
            }
            String account = user_bean.getLoginName();
            // Keeps the first three and last three characters around a fixed run of nine stars, so
            // "abcdef1234" shows as "abc*********234"; the login name needs at least three
            // characters.
            tvAccount.setText(account.substring(0, 3) + "*********" + account.substring(account.length() - 3, account.length()));
        }
        // Runs on every create, even without a stored user, so the picker is set up before the
        // avatar can be tapped.
        initImagePicker();
    }

    /**
     * 单击触发事件
     */
    @OnClick({R.id.iv_include_back, R.id.rl_account_head, R.id.iv_account_head, R.id.ll_account_no})
    public void onViewClicked(View view) {
        // The avatar row and the avatar image both open the picker.
        switch (view.getId()) {
            case R.id.iv_include_back://返回上一页
                doBack();
                break;
            case R.id.rl_account_head:
            case R.id.iv_account_head://头像设置
                choosePicture();
                break;
            case R.id.ll_account_no://跳转实名认证界面
                jumpToOtherActivity(new Intent(this, AuthenticationActivity.class), false);
                break;
        }
    }

    /**
     * 可编辑框点击事件控制
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A press only reveals the cursor; returning false lets the EditText still handle the
        // touch, so focus and the keyboard behave normally.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            edtAccountSign.setCursorVisible(true);
        }
        return false;
    }

    /**
     * editActionView 后执行事件
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action submits; other actions return false without doing anything, so
        // their default handling still runs.
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                // The trimmed text is sent even when it is empty, as an update of type "1" with a
                // null image URL.
                String sign = edtAccountSign.getText().toString().trim();// 个性签名
                setUserInfo(null, sign, "1");//设置个性签名
                break;
        }
        return false;

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both RESULT_CODE_ITEMS and requestCode 100 must match, the latter being what
        // choosePicture passes.
        // Only the first selected image is compressed and uploaded.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                // initImagePicker turns multi-select off, so the list holds the single picked
                // image.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                compress(images.get(0).path);
            } else {
                // Reached when the picker returned items but the intent was null or the request
                // code was not 100.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 提交用户信息更改
     * type = 0 时修改图片
     * type = 1 时修改个性签名
     * @param platform_url 图片访问路径
     * @param sign 签名
     */
    private void setUserInfo(final String platform_url, final String sign, final String type) {
        // Every path through the callback dismisses this dialog unless the activity is finishing;
        // only the field for the chosen type is filled and the other stays null.
        showLoading(getResources().getString(R.string.loading));
        final UpdateUserInfoParams params = new UpdateUserInfoParams();
        params.setHeaderImage(platform_url);
        params.setPersonalProfile(sign);
        params.setUpdateType(type);
        MtopFactory.request(params, new MtopInfoCallback() {
            @Override
            public void success(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String s) {
                // A finishing activity skips all UI work, including writing the new value into the
                // cached user.
                if(isFinishing()) {
                    return;
                }
                dismissLoading();
                toast("修改成功");
                // Read again: another screen (e.g. real-name authentication) may have stored a newer user.
                // With no stored user (null) there is nothing to write back.
                user_bean = JSON.parseObject(PreferenceHelper.getPreference(MyAccountActivity.this, "user_bean", "").toString(), UserBean.class);
                // Any type other than "0" is treated as a signature update.
                if(type.equals("0")) {
                    //更新本地图片数据
                    if(user_bean != null) {
                        user_bean.getFeatures().setHeaderImage(platform_url);
                        PreferenceHelper.putPreference(MyAccountActivity.this, "user_bean", JSON.toJSONString(user_bean));
                    }

                    // The avatar is redrawn from the uploaded URL even when no cached user exists.
                    ImageLoader2.loadCircleImage(MyAccountActivity.this, platform_url, ivAccountHead);
                } else {
                    // Restores the hidden-cursor state that onCreate sets.
                    edtAccountSign.setCursorVisible(false);
                    //更新本地签名数据
                    if(user_bean != null) {
                        user_bean.getFeatures().setPersonalProfile(sign);
                        PreferenceHelper.putPreference(MyAccountActivity.this, "user_bean", JSON.toJSONString(user_bean));
                    }
                }
            }

            @Override
            public void error(MtopResponse mtopResponse, IMTOPDataObject imtopDataObject, String errorCode, String errorMsg) throws Exception {
                // On failure the cached user is left unchanged; only the server's message is
                // shown.
                if(isFinishing()) {
                    return;
                }
                dismissLoading();
                toast(errorMsg);
            }
        });
    }

    private void choosePicture() {
        Intent intent = new Intent(MyAccountActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, 100);//start for result 这个 requestCode 很重要
    }

    /**
     * 初始化选择图片框架
     */
    private void initImagePicker() {
        // The settings go onto the shared instance returned by getInstance rather than onto a
        // local picker.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImagePickerImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
        // Crops through an 800x800 focus box in rectangle style, saves the rectangle and outputs
        // 1000x1000; single-select mode means each pick returns one image.
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪风格为矩形
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
        imagePicker.setMultiMode(false);
    }

    //压缩图片 压缩加载器
    private void compress(final String path) {
        // Compression runs asynchronously; success starts the upload with the compressed file's
        // path, while failure only shows a toast and uploads nothing.
        Luban.with(this)
                .load(new File(path))
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                        //压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        //压缩成功后调用，返回压缩后的图片文件
                        String compressedPath = file.getPath();
                        upLoadImg(compressedPath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        //当压缩过程出现问题时调用
                        toast("图片压缩失败");
                    }
                }).launch();
    }

    /**
     * 调用图片上传接口 imgPath为图片地址
     */
    private void upLoadImg(String imgPath) {
        // An empty path shows no loading dialog but is still handed to upload.
        if(!TextUtils.isEmpty(imgPath)) {
            showLoading("上传中...");
        }
        MtopFactory.upload(imgPath, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(boolean result, String error, String imgUrl) {
                if(isFinishing()) {
                    return;
                }
                // On success the dialog stays up and setUserInfo shows it again for the profile
                // update; only a failed upload dismisses it here.
                if(result) {
                    setUserInfo(imgUrl, null, "0");
                } else {
                    dismissLoading();
                    toast(error);
                }
            }
        });
    }
}
