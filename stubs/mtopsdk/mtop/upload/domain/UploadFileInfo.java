// Stand-in for mtopsdk's UploadFileInfo: the local file an upload task sends.
package mtopsdk.mtop.upload.domain;

public class UploadFileInfo {
    private String bizCode;
    private String filePath;

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
