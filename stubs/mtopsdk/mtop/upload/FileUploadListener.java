// Stand-in for mtopsdk's FileUploadListener: progress and result of one upload task (worker thread).
package mtopsdk.mtop.upload;

import mtopsdk.mtop.upload.domain.UploadFileInfo;

public interface FileUploadListener {
    void onStart();

    void onProgress(int uploadedBytesTotal);

    void onFinish(UploadFileInfo fileInfo, String url);

    void onFinish(String msg);

    void onError(String fileHash, String msg);
}
