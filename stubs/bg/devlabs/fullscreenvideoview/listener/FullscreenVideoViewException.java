// Stand-in for bg.devlabs.fullscreenvideoview (not served by Maven Central): only the members com.callavan calls.
package bg.devlabs.fullscreenvideoview.listener;

public class FullscreenVideoViewException extends Exception {
    /** Read directly by the callers. */
    public final String message;

    public FullscreenVideoViewException(String message) {
        super(message);
        this.message = message;
    }
}
