/*
 * Sends mtop data objects asynchronously and uploads files, then hands every outcome to the main
 * thread through one static Handler. Each request gets a random UUID, and its callback is stored
 * under that id in MyApplication.mtopCallbackMap before sending. The handler removes the entry
 * when the result arrives, so each callback fires at most once. Success, session-invalid and error
 * outcomes travel as MtopResult messages, while uploads travel as a Pair of result text and
 * callback. An invalid session logs the user out, removes the saved user_bean and opens the login
 * screen.
 */
package com.caltelio.pay.initmtop;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.caltelio.pay.params.LoginParams;
import com.caltelio.pay.tools.im.IMHelper;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.views.MyApplication;
import com.caltelio.pay.views.login.LoginActivity;

import java.lang.ref.WeakReference;
import java.util.UUID;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.domain.ProtocolEnum;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.upload.FileUploadListener;
import mtopsdk.mtop.upload.FileUploadMgr;
import mtopsdk.mtop.upload.domain.UploadFileInfo;

import org.json.JSONObject;

public class MtopFactory {
    /**
     * Upload codes are told apart from request codes by the message object's type, not by value,
     * because the handler tests for MtopResult before it reads msg.what.
     */
    private static final int MSG_UPLOAD_ERROR = 0;
    private static final int MSG_UPLOAD_SUCCESS = 1;
    private static final int MSG_MTOP_SUCCESS = 1101;
    private static final int MSG_MTOP_ERROR = 1102;
    private static final int MSG_SESSION_INVALID = 1103;

    /**
     * Written only by requests with isReLogin false. The data is held weakly, so holding it here
     * does not stop the object from being collected.
     */
    private static WeakReference<IMTOPDataObject> lastDataRef;
    private static long lastRequestTime;
    private static String TAG = "MtopFactroy";
    private static String lastToken;

    /**
     * Bound to the main looper, so every callback below runs on the UI thread, whatever thread the
     * SDK or the upload manager reported on.
     */
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object obj = msg.obj;
            if (obj != null && obj instanceof MtopResult) {
                String requestId = ((MtopResult) obj).getRequestId();
                // remove rather than get takes the entry out in one step, so a callback runs at
                // most once and the map does not keep it. An unknown id ends handling without
                // calling anything.
                MtopInfoCallback mtopInfoCallback = MyApplication.mtopCallbackMap.remove(requestId);
                if (mtopInfoCallback != null) {
                    switch (msg.what) {
                        case MSG_MTOP_SUCCESS:
                            mtopInfoCallback.success(((MtopResult) obj).getResponse(), ((MtopResult) obj).getDataObject(), ((MtopResult) obj).getData());
                            break;
                        // On a session-invalid result the callback's entry has already been
                        // removed, but the callback is not called; the app goes to the login flow
                        // instead.
                        case MSG_SESSION_INVALID:
                            IMHelper.logout();
                            Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                            // One login screen in place of the screens the expired session left.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // The saved user_bean is removed together with the IM logout, before
                            // the login screen starts.
                            PreferenceHelper.remove(MyApplication.context, "user_bean");
                            MyApplication.context.startActivity(intent);
                            break;
                        case MSG_MTOP_ERROR:
                            // An exception thrown by the caller's error handler is logged here, so
                            // it does not escape handleMessage.
                            try {
                                mtopInfoCallback.error(((MtopResult) obj).getResponse(), ((MtopResult) obj).getDataObject(), ((MtopResult) obj).getErrorCode(), ((MtopResult) obj).getErrorMessage());
                            } catch (Exception e) {
                                Log.e(TAG, e.getMessage(), e);
                            }
                            break;
                    }
                }
            } else {
                // Each upload's message carries its own callback, so uploads running together each get their own result.
                Pair<String, ActionCallbackListener<String>> upload = (Pair<String, ActionCallbackListener<String>>) obj;
                ActionCallbackListener<String> uploadCallback = upload.second;
                switch (msg.what) {
                    case MSG_UPLOAD_SUCCESS:
                        String url = upload.first;
                        // Text containing "http" is treated as the uploaded file's address and
                        // passed as the third argument with true. Any other text is passed as a
                        // message with false, so a success with no address reaches the caller as a
                        // failure.
                        if (url.contains("http")) {
                            uploadCallback.onSuccess(true, null, url);
                        } else {
                            uploadCallback.onSuccess(false, url, null);
                        }
                        break;
                    case MSG_UPLOAD_ERROR:
                        String error = upload.first;
                        // An error whose text contains Session过期 triggers the same logout and
                        // login screen as MSG_SESSION_INVALID. The callback is still told of the
                        // failure afterwards.
                        if (error.contains("Session过期")) {
                            IMHelper.logout();
                            Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                            // One login screen in place of the screens the expired session left.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            PreferenceHelper.remove(MyApplication.context, "user_bean");
                            MyApplication.context.startActivity(intent);
                        }
                        uploadCallback.onSuccess(false, error, null);
                        break;
                }
            }
        }
    };

    /**
     * Queues the file at path with the upload manager under biz code "-1". Start, progress and the
     * single-string onFinish are ignored, so the caller hears only the final result text or an
     * error, each packed with its own callback in a handler message.
     */
    public static void upload(String path, final ActionCallbackListener<String> callback) {
        UploadFileInfo fileItem = new UploadFileInfo();
        fileItem.setBizCode("-1");
        fileItem.setFilePath(path);
        FileUploadMgr.getInstance().addTask(fileItem, new FileUploadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int uploadedBytesTotal) {
            }

            @Override
            public void onFinish(UploadFileInfo fileItem, String ret) {
                Message msg = new Message();
                msg.what = MSG_UPLOAD_SUCCESS;
                msg.obj = Pair.create(ret, callback);
                handler.sendMessage(msg);
            }

            @Override
            public void onFinish(String msg) {

            }

            @Override
            public void onError(String fileHash, String msg) {
                Message message = new Message();
                message.what = MSG_UPLOAD_ERROR;
                message.obj = Pair.create(msg, callback);
                handler.sendMessage(message);
            }


        });
    }

    /**
     * A normal request, recorded as the last request in lastDataRef and lastRequestTime.
     */
    public static void request(IMTOPDataObject data, MtopInfoCallback callback) {
        requestWithCallback(data, callback, false);
    }

    /**
     * isReLogin true leaves lastDataRef and lastRequestTime untouched. The callback is put in the
     * map before sendRequest, so a fast response always finds it.
     */
    public static void requestWithCallback(final IMTOPDataObject data,
                                           final MtopInfoCallback callback, final boolean isReLogin) {
        // A fresh UUID per call keys the callback map, so two requests that share one data object
        // still reach their own callbacks.
        final String requestId = UUID.randomUUID().toString();
        MyApplication.mtopCallbackMap.put(requestId, callback);
        if (!isReLogin) {
            lastDataRef = new WeakReference<IMTOPDataObject>(data);
            lastRequestTime = System.currentTimeMillis();
        }
        sendRequest(data, new MtopCallback.MtopFinishListener() {
            @Override
            public void onFinished(MtopFinishEvent mtopFinishEvent, Object o) {
                MtopResponse response = mtopFinishEvent.getMtopResponse();
                com.orhanobut.logger.Logger.log(com.orhanobut.logger.Logger.DEBUG, "response", String.valueOf(response), null);
                // Only an API success takes this path. A non-null failure is sorted into
                // session-invalid or plain error. A null response sends no message, so the
                // callback is not called.
                if (response != null && response.isApiSuccess()) {
                    // If building the result throws, the exception is only logged; when that
                    // happens before sendMessage, the callback is never called.
                    try {
                        JSONObject body = response.getDataJsonObject();
                        MtopResult result = new MtopResult();
                        result.setRequestId(requestId);
                        result.setDataObject(data);
                        result.setResponse(response);
                        // The data text becomes "{}" when there is no JSON object or its text is
                        // blank, so success handlers never receive null or blank data.
                        String jsonBody = "{}";
                        if (body != null) {
                            jsonBody = body.toString();
                        }
                        if (jsonBody == null || (jsonBody != null && jsonBody.trim().isEmpty())) {
                            jsonBody = "{}";
                        }
                        result.setData(jsonBody);
                        Message message = new Message();
                        message.what = MSG_MTOP_SUCCESS;
                        message.obj = result;
                        handler.sendMessage(message);

                        // Only after a successful login call is the account saved, and only after
                        // the success message has been posted.
                        if (data instanceof LoginParams) {
                            saveLoginCredentials(((LoginParams) data).getAccount());
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                } else {
                    if (response != null) {
                        if (response.isSessionInvalid()) {
                            // The same "{}" fallback as on success, so the MtopResult has data
                            // even though the handler does not pass it on for this case.
                            JSONObject body = response.getDataJsonObject();
                            MtopResult result = new MtopResult();
                            result.setRequestId(requestId);
                            result.setDataObject(data);
                            result.setResponse(response);

                            String jsonBody = "{}";
                            if (body != null) {
                                jsonBody = body.toString();
                            }
                            if (jsonBody == null || (jsonBody != null && jsonBody.trim().isEmpty())) {
                                jsonBody = "{}";
                            }
                            result.setData(jsonBody);
                            Message message = new Message();
                            message.what = MSG_SESSION_INVALID;
                            message.obj = result;
                            handler.sendMessage(message);
                        } else {
                            // Every other non-null failure reaches the callback's error method
                            // with the response's ret code and ret message.
                            sendErrorMessage(response);
                        }
                    }
                }

            }

            // Needs a non-null response; the only call site checks for null first.
            private void sendErrorMessage(MtopResponse response) {
                Message message = new Message();
                message.what = MSG_MTOP_ERROR;
                MtopResult mtopResult = new MtopResult();
                mtopResult.setRequestId(requestId);
                mtopResult.setResponse(response);
                mtopResult.setDataObject(data);
                mtopResult.setErrorCode(response.getRetCode());
                mtopResult.setErrorMessage(response.getRetMsg());
                message.obj = mtopResult;
                handler.sendMessage(message);
            }

            // Builds LoginParams from the saved login_user and login_pwd. If either is empty, it
            // opens the login screen and returns null instead.
            private IMTOPDataObject autoLogin() {
                IMTOPDataObject data = null;
                final String userId = (String) PreferenceHelper.getPreference(MyApplication.context, "login_user", "");
                final String passWord = (String) PreferenceHelper.getPreference(MyApplication.context, "login_pwd", "");
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(passWord)) {
                    LoginParams login = new LoginParams();
                    login.setAccount(userId);
                    login.setPassword(passWord);
                    data = login;
                } else {
                    Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                    // Only NEW_TASK here, unlike the session-expiry path, so the existing
                    // activities stay on the back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.context.startActivity(intent);
                }
                return data;
            }
        });
    }

    // The password is not kept on the phone; one kept by an earlier version is removed.
    private static void saveLoginCredentials(String account) {
        // Only the account is written, under the same login_user key that autoLogin reads.
        PreferenceHelper.putPreference(MyApplication.context, "login_user", account);
        PreferenceHelper.remove(MyApplication.context, "login_pwd");
    }

    /**
     * devOrOnline "1" selects plain HTTP and any other value selects HTTPSECURE. equals is called
     * on devOrOnline, so it must be non-null. The listener is attached before asyncRequest.
     */
    private static void sendRequest(IMTOPDataObject data, MtopCallback.MtopFinishListener callback) {
        if (MyApplication.devOrOnline.equals("1")) {
            Mtop.instance(MyApplication.context).build(data, null).protocol(ProtocolEnum.HTTP).addListener(callback).asyncRequest();
        } else {
            Mtop.instance(MyApplication.context).build(data, null).protocol(ProtocolEnum.HTTPSECURE).addListener(callback).asyncRequest();
        }
    }

    /**
     * Carries one request's outcome from the SDK listener to the handler. Only the error path sets
     * errorCode and errorMessage, and only the success and session-invalid paths set data.
     */
    private static class MtopResult {
        private String requestId;
        private MtopResponse response;
        private IMTOPDataObject dataObject;
        private String data;
        private String errorCode;
        private String errorMessage;

        String getRequestId() {
            return requestId;
        }

        void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        MtopResponse getResponse() {
            return response;
        }

        void setResponse(MtopResponse response) {
            this.response = response;
        }

        IMTOPDataObject getDataObject() {
            return dataObject;
        }

        void setDataObject(IMTOPDataObject dataObject) {
            this.dataObject = dataObject;
        }

        String getData() {
            return data;
        }

        void setData(String data) {
            this.data = data;
        }

        String getErrorCode() {
            return errorCode;
        }

        void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        String getErrorMessage() {
            return errorMessage;
        }

        void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }
    }
}
