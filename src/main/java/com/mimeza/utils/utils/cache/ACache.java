package com.mimeza.utils.utils.cache;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 轻量级文件缓存，每个key一个文件
 *
 * 文件第一行是"保存时间毫秒,有效秒数"，有效秒数为-1表示永不过期，后面是缓存内容
 *
 */
public class ACache {

    private static final String CACHE_DIR = "ACache";
    /**
     * Written into the header as text; getAsString compares the parsed seconds with it.
     */
    private static final int NO_EXPIRE = -1;

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    /**
     * 获取缓存，目录为 cacheDir/ACache
     *
     * @param context 上下文
     * @return ACache
     */
    public static ACache get(Context context) {
        // Every call builds a new instance over the same folder; all state is in the files, so
        // instances see each other's writes.
        return new ACache(new File(context.getCacheDir(), CACHE_DIR));
    }

    /**
     * 保存String数据，永不过期
     *
     * @param key   键
     * @param value 内容
     */
    public void put(String key, String value) {
        write(key, value, NO_EXPIRE);
    }

    /**
     * 保存String数据，saveTime秒后过期
     *
     * @param key      键
     * @param value    内容
     * @param saveTime 有效时长（秒）
     */
    public void put(String key, String value, int saveTime) {
        // saveTime is in seconds: 60 means the entry expires 60,000 ms after it is written.
        // Passing -1 means it never expires.
        write(key, value, saveTime);
    }

    /**
     * 读取String数据
     *
     * @param key 键
     * @return 内容，没有保存或已过期时返回null（过期的会被删除）
     */
    public String getAsString(String key) {
        File file = new File(cacheDir, key);
        if (!file.exists()) {
            return null;
        }
        String header;
        StringBuilder value = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            // The first line is the header; everything after it is returned as it is, including
            // later line breaks.
            header = reader.readLine();
            char[] buffer = new char[1024];
            int len;
            while ((len = reader.read(buffer)) != -1) {
                value.append(buffer, 0, len);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        if (header == null) {
            return null;
        }
        String[] parts = header.split(",");
        // A header not in the "millis,seconds" form makes these lines throw NumberFormatException
        // or ArrayIndexOutOfBoundsException, which are not caught.
        long savedAt = Long.parseLong(parts[0]);
        long seconds = Long.parseLong(parts[1]);
        // Example: an entry saved at 1,000,000 ms for 60 seconds is returned until 1,060,000 ms,
        // that time included, and is expired after it.
        if (seconds != NO_EXPIRE && System.currentTimeMillis() > savedAt + seconds * 1000L) {
            // Expired entries are removed only when read.
            file.delete();
            return null;
        }
        return value.toString();
    }

    private void write(String key, String value, int saveTime) {
        // The key is used as the file name as-is, so it must be a valid single file name.
        File file = new File(cacheDir, key);
        try {
            // Writing replaces any earlier content of the key's file.
            Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            // The header holds the time in ms and the seconds, e.g. "1000000,60" followed by a
            // newline.
            writer.write(System.currentTimeMillis() + "," + saveTime + "\n");
            writer.write(value);
            writer.close();
        } catch (IOException e) {
            // A failed write is only printed; the caller is not told.
            e.printStackTrace();
        }
    }
}
