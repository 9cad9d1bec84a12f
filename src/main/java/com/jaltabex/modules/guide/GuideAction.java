/*
 * Integer codes for the gesture outcomes a guide view hands to GuideView.onGuideAction.
 */
package com.jaltabex.modules.guide;

public class GuideAction {

    //撤销
    public static int ACTION_REVERT = 0xB;

    //往前推动
    public static int ACTION_ADVANCE = 0xC;

    //保持不动
    public static int ACTION_HOLD = 0xD;

    //消失
    public static int ACTION_DISMISS = 0xE;
}
