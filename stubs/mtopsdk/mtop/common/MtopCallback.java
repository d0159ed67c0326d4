// Stand-in for mtopsdk's MtopCallback: holds the finish listener called on the SDK's worker thread.
package mtopsdk.mtop.common;

public interface MtopCallback {

    interface MtopFinishListener {
        void onFinished(MtopFinishEvent event, Object context);
    }
}
