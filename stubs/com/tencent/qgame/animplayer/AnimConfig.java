// Stands in for VAP's com.tencent.qgame.animplayer.AnimConfig (library not served by any registry).
package com.tencent.qgame.animplayer;

/** Describes a video animation; this stand-in reads none. */
public class AnimConfig {
}
