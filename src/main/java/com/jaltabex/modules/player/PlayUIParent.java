package com.jaltabex.modules.player;

/**
 * Parent of a play UI.
 */
public interface PlayUIParent {
}
