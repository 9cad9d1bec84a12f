/*
 * Callback interface that receives a click action together with the danmu model that was clicked.
 */
package com.jaltabex.modules.danmu;

import com.jaltabex.modules.danmu.model.DanmuModel;

public interface DanmuClickListener {


    void onDanmuClick(int action, DanmuModel danmuModel);
}
