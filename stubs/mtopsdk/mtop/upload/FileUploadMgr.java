// Stand-in for mtopsdk's FileUploadMgr: sends a local file to the gateway's /upload and reports its http URL.
package mtopsdk.mtop.upload;

import java.io.File;
import java.nio.file.Files;

import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.domain.ProtocolEnum;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.upload.domain.UploadFileInfo;

public class FileUploadMgr {
    private static final FileUploadMgr INSTANCE = new FileUploadMgr();

    public static FileUploadMgr getInstance() {
        return INSTANCE;
    }

    /** Uploads on the SDK's worker thread; the listener is called there. */
    public void addTask(final UploadFileInfo info, final FileUploadListener listener) {
        final Mtop mtop = Mtop.instance(null);
        mtop.execute(() -> {
            listener.onStart();
            byte[] bytes;
            File file = new File(String.valueOf(info.getFilePath()));
            try {
                bytes = Files.readAllBytes(file.toPath());
            } catch (Exception e) {
                listener.onError("", "文件读取失败");
                return;
            }
            MtopResponse response = mtop.post(ProtocolEnum.HTTP, "/upload", bytes, file.getName());
            if (response.isApiSuccess() && response.getDataJsonObject() != null) {
                listener.onProgress(bytes.length);
                listener.onFinish(info, response.getDataJsonObject().optString("url"));
            } else if (response.isSessionInvalid()) {
                listener.onError("", "Session过期，请重新登录");
            } else {
                listener.onError("", response.getRetMsg());
            }
        });
    }
}
