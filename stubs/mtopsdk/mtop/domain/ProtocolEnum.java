// Stand-in for mtopsdk's ProtocolEnum: the scheme used to reach the gateway.
package mtopsdk.mtop.domain;

public enum ProtocolEnum {
    HTTP("http://"), HTTPSECURE("https://");

    private final String scheme;

    ProtocolEnum(String scheme) {
        this.scheme = scheme;
    }

    public String getScheme() {
        return scheme;
    }
}
