// Stand-in for the Unity engine's player activity, which is not rebuilt here: a plain
// Activity, so that the game's activity can start without the engine.
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty here; Unity's own class creates and hosts the player view.
 */
public class UnityPlayerActivity extends Activity
{
}
