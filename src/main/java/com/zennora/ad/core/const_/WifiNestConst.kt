/*
 * Groups constants used across the ad SDK into nested objects: storage names prefixed
 * wifi_ad_sdk_, nest ad type tags, render-style, ADX-type and timing defaults, and event ids for
 * reporting. Every member is a const val, so callers get the value inlined at compile time;
 * changing a string changes the stored name or reported event id itself, not just the symbol.
 * KEY_ADX_TYPE_DEF and KEY_ADX_TYPE_NEW hold 0 and 1, the same values as ADX_TYPE_DEF and
 * ADX_TYPE_NEW in WifiConstConfig, so the two pairs have to be kept in step.
 */
package com.zennora.ad.core.const_

/**
 * The nested objects only namespace the constants; none of them holds state.
 */
object WifiNestConst {

    /**
     * All five values share the wifi_ad_sdk_ prefix, so a code path that uses an edited value
     * looks under a different name from the one used before the edit.
     */
    object ThirdConst{
        /**
         * Names the store itself; the four entries below it differ only in the middle word: imei,
         * wifi, location or storage.
         */
        const val  SP_FILE_NAME : String = "wifi_ad_sdk_unique"
        /**
         * These LAST_*_TIME names end in _time; nothing here fixes the unit or format of what is
         * kept under them.
         */
        const val  SP_FILE_LAST_IMEI_TIME : String = "wifi_ad_sdk_last_imei_time"
        const val  SP_FILE_LAST_WIFI_TIME : String = "wifi_ad_sdk_last_wifi_time"
        const val  SP_FILE_LAST_LOCATION_TIME : String = "wifi_ad_sdk_last_location_time"
        const val  SP_FILE_LAST_STORAGE_TIME : String = "wifi_ad_sdk_last_storage_time"
    }

    /**
     * nestAd type
     */
    object NestTypeConst {
        /**
         * Draw and feed types each come as a plain tag and a _native variant, and all four values
         * are distinct lowercase strings.
         */
        const val NEST_DRAW_AD = "draw_ad"
        const val NEST_DRAW_NATIVE_AD = "draw_native_ad"
        const val NEST_FEED_AD = "feed_ad"
        const val NEST_FEED_NATIVE_AD = "feed_native_ad"
    }

    /**
     * 基础依赖中部分数据配置
     */
    object OtherConst {
        //渲染方式：自渲染
        const val KEY_RENDER_STYLE_NATIVE = 1
        //渲染方式：模版渲染
        const val KEY_RENDER_STYLE_TEMPLATE = 2

        //ADX类型 默认类型
        const val KEY_ADX_TYPE_DEF : Int = 0

        //ADX类型 新类型
        const val KEY_ADX_TYPE_NEW : Int = 1

        // 默认红包隐藏时间
        const val DEFAULT_SHOW_BTN_TIME = 5

        // 默认红包颜色改变时间
        const val DEFAULT_CHANGED_COLOR_TIME = 2

        // 默认在图片还是文字倒计时界面上，显示了需要看多久
        const val DEFAULT_SHOW_CARD_TIME = 2
    }

    /**
     * 广告相关事件id
     */
    object EventKey {
        //黑名单广告内容
        const val NEST_SDK_AD_BLACKLIST = "scrn_adfilter"
        //黑名单广告赢广告内容
        const val NEST_SDK_AD_BLACKLIST_WINNER = "scrn_filterend"
        //红包按钮展示的时机
        const val NEST_SDK_REDBTN_SHOW = "nest_sdk_red_adbtnshow"
        //唤醒广告按钮展示的时机
        const val NEST_SDK_TM_ADBTNSHOW = "nest_sdk_tm_adbtnshow"
        //广告请求
        const val NEST_SDK_AD_REQ = "nest_sdk_ad_req"
        //广告返回 retcode:0
        const val NEST_SDK_AD_RESP = "nest_sdk_ad_resp"
        //广告无返回 retcode！=0
        const val NEST_SDK_AD_NORESP = "nest_sdk_ad_noresp"
        //三方：广告初始化
        const val UNIFIEDAD_SDK_INIT = "nest_sdk_init"
        //novel 三方广告加载监听
        const val NEST_SDK_ENDPLAY_SHOW = "nest_sdk_endplay_show"
        //nest 广告加载
        const val NEST_SDK_CHUANGTI_SHOW = "nest_sdk_chuangti_show"
        //广告请求详情,其中包括：adtype和bucket,is_h5,adxtype: HB/ADX
        const val NEST_SDK_AD_REQ_DI = "nest_sdk_ad_req_di"
        //广告返回详情详情,其中包括：adtype和bucket,is_h5,adxtype: HB/ADX，状态码，价格
        const val NEST_SDK_AD_RESP_DI = "nest_sdk_ad_resp_di"
        //广告无返回详情，其中包括：adtype和bucket,is_h5,adxtype: HB/ADX，状态码，价格
        const val NEST_SDK_AD_NORESP_DI = "nest_sdk_ad_noresp_di"
        //广告生存
        const val NEST_SDK_AD_SHENGCHU = "nest_sdk_ad_shengchu"
        //noShow
        const val UNIFIEDAD_SDK_NOSHOW = "unifiedad_sdk_noshow"
        //三方：广告有损失性能 - 保守值
        const val UNIFIEDAD_SDK_LOAD = "nest_sdk_load"
        //广告取消点击
        const val NEST_SDK_CANCEL_CLICK = "nest_sdk_cancle_click"
        /**
         * The reported id is nest_sdk_noload even though the constant carries the UNIFIEDAD_
         * prefix; several UNIFIEDAD_ names here map to nest_sdk_ ids in the same way.
         */
        const val UNIFIEDAD_SDK_NOLOAD = "nest_sdk_noload"
        //三方：广告展示
        const val UNIFIEDAD_SDK_THIRDSDK_CONTENT = "da_thirdsdk_content"
        //三方：广告点击
        const val UNIFIEDAD_SDK_CLICK = "nest_sdk_click"
        //三方：可以展示广告
        const val UNIFIEDAD_SDK_TOSHOW = "nest_sdk_toshow"
        //三方：广告SDK看完视频
        const val UNIFIEDAD_SDK_VIDEOE = "nest_sdk_videoE"
        //三方：广告SDK没有看完视频
        const val UNIFIEDAD_SDK_VIDEOS = "nest_sdk_videoS"
        //三方：广告SDK发生错误
        const val UNIFIEDAD_SDK_VIDEOT = "nest_sdk_videoT"
        //三方：广告已安装
        const val UNIFIEDAD_SDK_INSTALLED = "nest_sdk_installed"
        //三方：广告SDK播放进行中
        const val UNIFIEDAD_SDK_VIDEOB = "nest_sdk_videoB"
        //三方：广告SDK不可以展示广告
        const val UNIFIEDAD_SDK_TOSHOW_FAIL = "nest_sdk_toshow_fail"
        //三方：没下载
        const val UNIFIEDAD_SDK_NODOWNLOAD = "nest_sdk_nodownload"
        //三方：下载中
        const val UNIFIEDAD_SDK_DOWNLOADING = "nest_sdk_downloading"
        //三方：下载完成
        const val UNIFIEDAD_SDK_DOWNLOADED = "nest_sdk_downloaded"
        //三方广告：展示
        const val UNIFIEDAD_SDK_SHOW = "nest_sdk_show"
        //nest广告SDK版本号
        const val NESTAD_VERSION = "lx_client_nestad_version"
        //增加NEST广告解析策略事件
        const val NEST_AD_PARSE_STRATEGY = "nest_ad_parse_strategy"
        //因NEST广告解析策略失败事件上报
        const val NEST_AD_PARSE_STRATEGY_FAIL = "nest_ad_parse_strategy_fail"
        //因NEST广告解析策略成功事件上报
        const val NEST_AD_PARSE_STRATEGY_SUCCESS = "nest_ad_parse_strategy_success"
    }
}
