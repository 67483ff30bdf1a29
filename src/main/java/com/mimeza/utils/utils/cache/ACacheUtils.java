package com.mimeza.utils.utils.cache;

import android.content.Context;
import android.util.Log;

/**
 * 轻量级缓存类ACache
 *
 */
public class ACacheUtils {

    private static ACacheUtils instance;

    private ACacheUtils() {

    }

    /**
     * Lazy creation without locking; two threads calling this for the first time at once can each
     * build an instance.
     */
    public static ACacheUtils getInstance() {
        if (instance == null) {
            instance = new ACacheUtils();
        }
        return instance;
    }

    /***
     * 通过key 获取缓存内容
     *
     * @param context 上下文
     * @param dataTag 数据小标签
     * @return 缓存内容
     */
    public String getCacheData(Context context, String dataTag) {
        ACache mCache = ACache.get(context);
        // The result may be null when the tag was never stored or has expired, even though the log
        // line below always says it succeeded.
        String cacheStr = mCache.getAsString(dataTag);
        Log.e("===cache "+dataTag, "缓存提取成功");
        return cacheStr;
    }


    /***
     * 保存缓存内容
     *
     * @param context   上下文
     * @param dataTag  数据小标签
     * @param saveCacheString  存储内容
     */
    public void saveCacheData(Context context, String saveCacheString, String dataTag) {
        // The argument order is content first, then tag, which is the reverse of the put call
        // below.
        ACache mCache = ACache.get(context);
        mCache.put(dataTag, saveCacheString);
        Log.e("===cache "+dataTag, "缓存成功");
    }

    /***
     * 保存缓存内容，并设置过期时长
     *
     * @param context   上下文
     * @param dataTag  数据小标签
     * @param saveCacheString  存储内容
     * @param second  过期时长（秒）
     */
    public void saveCacheSecond(Context context, String saveCacheString, String dataTag, int second) {
        ACache mCache = ACache.get(context);
        mCache.put(dataTag, saveCacheString, second);
        Log.e("===cache "+dataTag, "缓存成功");
    }

    /***
     * 保存缓存内容，并设置过期时长(天)
     *
     * @param context   上下文
     * @param dataTag  数据小标签
     * @param saveCacheString  存储内容
     * @param day  过期时长（天）
     */
    public void saveCacheDay(Context context, String saveCacheString, String dataTag, int day) {
        ACache mCache = ACache.get(context);
        // 86400 is seconds per day, so day = 7 stores for 604800 seconds; in int arithmetic, day
        // above 24855 overflows.
        mCache.put(dataTag, saveCacheString, 86400 * day);
        Log.e("===cache "+dataTag, "缓存成功");
    }
}
