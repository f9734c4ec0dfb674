// Stand-in for bg.devlabs.fullscreenvideoview (not served by Maven Central): only the members com.callavan calls.
package bg.devlabs.fullscreenvideoview.listener;

public interface OnErrorListener {
    void onError(FullscreenVideoViewException e);
}
