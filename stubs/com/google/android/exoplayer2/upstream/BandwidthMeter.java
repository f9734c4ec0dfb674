// Stand-in for ExoPlayer 2.x (the old 2.4-2.6 API is not served by Maven Central): only the members com.callavan calls.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
