// Stand-in for a backend business error: the ret code and the (Chinese) message the app shows.
package backend;

public class Refusal extends Exception {
    public final String code;

    public Refusal(String code, String msg) {
        super(msg);
        this.code = code;
    }
}
