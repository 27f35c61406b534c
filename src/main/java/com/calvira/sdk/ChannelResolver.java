/*
 * Picks the channel value the SDK reports. resolveChannel reads a sub-channel through ChannelUtil
 * and returns it when isValidChannel accepts it; otherwise it falls back to the configured main
 * channel.
 */
package com.calvira.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.calvira.sdk.exception.BaseXJException;

/**
 * 渠道解析器类，负责解析分包渠道和验证渠道有效性
 */
public class ChannelResolver {
    
    /**
     * 解析渠道信息
     * @param context 上下文
     * @param mainChannel 母包渠道
     * @return 最终渠道值
     */
    public static String resolveChannel(Context context, String mainChannel) throws BaseXJException {
        // An empty main channel fails with BaseXJException before any lookup, so the fallback path
        // can never return an empty value.
        if (TextUtils.isEmpty(mainChannel)){
            throw new BaseXJException("母包渠道为空，请先配置");
        }
        // 获取当前分包渠道号
        String subChannel = ChannelUtil.getChannel(context);
        SdkLogger.getInstance(false).debug("获取到仿腾讯V2分包渠道：" + subChannel);
        // On success the sub-channel is returned exactly as read, not the trimmed copy used for
        // validation.
        if (isValidChannel(subChannel,mainChannel)){
            SdkLogger.getInstance(false).debug("仿腾讯V2分包渠道：" + subChannel);
            return subChannel;
        }
        SdkLogger.getInstance(false).debug("当前无分包渠道，返回母包渠道：" + mainChannel);
        return mainChannel;
    }
    
    /**
     * 检查渠道是否有效
     * @param channel 要检查的渠道
     * @return 是否有效
     */
    private static boolean isValidChannel(String channel, String mainChannel) {
        if (TextUtils.isEmpty(channel)) {
            return false;
        }
        SdkLogger.getInstance(true).debug("当前检测的渠道："+channel);
        
        // 去除两端空格
        channel = channel.trim();
        
        // 验证渠道有效性
        if (!ChannelValidator.isValid(channel)) {
            return false;
        }
        
        // 验证渠道长度
        int channelLength = channel.length();
        // Both bounds are inclusive and apply to the trimmed text. For example, " ab123 " trims to
        // 5 characters and passes, while "abcd" (4) is rejected.
        if (channelLength < 5 || channelLength > 10) {
            return false;
        }
        
        return true;
    }
}
