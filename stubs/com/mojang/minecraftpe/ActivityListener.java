/*
 * Stand-in for the host game's listener interface (the game is not rebuilt): what the host
 * activity calls on each registered listener.
 */
package com.mojang.minecraftpe;

import android.content.Intent;

public interface ActivityListener {
    /** The user's request for an ad. */
    void a();

    void onResume();

    void onStop();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();
}
