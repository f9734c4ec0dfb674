// Stand-in for bg.devlabs.fullscreenvideoview (not served by Maven Central): only the members com.callavan calls.
package bg.devlabs.fullscreenvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import bg.devlabs.fullscreenvideoview.listener.FullscreenVideoViewException;
import bg.devlabs.fullscreenvideoview.listener.OnErrorListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A frame around a plain VideoView: videoUrl() sets the source, enableAutoStart() starts it, a tap toggles
 * play/pause, playback errors go to the OnErrorListeners. The control icons are accepted and not drawn.
 */
public class FullscreenVideoView extends FrameLayout {
    private final VideoView videoView;
    private final List<OnErrorListener> errorListeners = new ArrayList<>();

    public FullscreenVideoView(Context context) {
        this(context, null);
    }

    public FullscreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                FullscreenVideoViewException e =
                        new FullscreenVideoViewException("Playback error what=" + what + " extra=" + extra);
                for (OnErrorListener l : errorListeners) l.onError(e);
                return true;
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) videoView.pause(); else videoView.start();
            }
        });
    }

    public void addOnErrorListener(OnErrorListener listener) {
        errorListeners.add(listener);
    }

    public Builder videoUrl(String url) {
        videoView.setVideoURI(Uri.parse(url));
        return new Builder();
    }

    /** Returned by videoUrl(); each setting applies at once. */
    public class Builder {
        public Builder enableAutoStart() {
            videoView.start();
            return this;
        }

        public Builder playDrawable(int resId) {
            return this;
        }

        public Builder pauseDrawable(int resId) {
            return this;
        }

        public Builder enterFullscreenDrawable(int resId) {
            return this;
        }

        public Builder exitFullscreenDrawable(int resId) {
            return this;
        }
    }
}
