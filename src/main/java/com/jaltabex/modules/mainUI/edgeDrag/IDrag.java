package com.jaltabex.modules.mainUI.edgeDrag;

/**
 * Shared enums describing the edge-drag direction, the draggable edges and the joint state.
 */
public interface IDrag {
    /**
     * Up and down scroll direction
     */
    enum ScrollDirection {
        SCROLL_UP,
        SCROLL_DOWN,
        SCROLL_NONE
    }

    /**
     * Can be dragged edge
     */
    enum Edge {
        TOP,
        BOTTOM,
        /**
         * Both edges can be dragged.
         */
        TOP_AND_BOTTOM
    }

    /**
     * Up pullDown 和 down pullUp 态
     */
    enum JointState{
        ONLY_UP,
        JOINT,
        ONLY_DOWN
    }
}
