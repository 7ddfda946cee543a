// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no registry serves.
package com.google.android.youtube.player;

import android.app.Activity;

/** Plain activity base: the player API is not present here. */
public class YouTubeBaseActivity extends Activity {
}
