package cm.lib.utils

/**
 * States reported for an ad: shown, failed to show, loading, or failed to load.
 */
enum class AdStatus {
    SHOW_SUCCESS,//显示成功
    SHOW_FAIL,//显示失败
    LOADING, //正在加载广告
    FAIL_REQUEST//加载失败
}
