// Stand-in for Tencent's MMKV (its native library is built for Android devices only): a key-value
// store per id, kept in one properties file under the app's files folder, with expiring keys.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {

    private static final String EXPIRE_SUFFIX = "\u0000expire";
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private static File rootDir;

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("MMKV: cannot read " + file, e);
            }
        }
    }

    public static synchronized String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        if (!dir.equals(rootDir)) {
            INSTANCES.clear();
        }
        rootDir = dir;
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = INSTANCES.get(mmapID);
        if (kv == null) {
            kv = new MMKV(new File(rootDir, mmapID));
            INSTANCES.put(mmapID, kv);
        }
        return kv;
    }

    private synchronized String read(String key) {
        String expire = values.getProperty(key + EXPIRE_SUFFIX);
        if (expire != null && System.currentTimeMillis() / 1000 >= Long.parseLong(expire)) {
            values.remove(key);
            values.remove(key + EXPIRE_SUFFIX);
            save();
        }
        return values.getProperty(key);
    }

    private synchronized boolean write(String key, String value, int expireSeconds) {
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, value);
        }
        if (expireSeconds > 0) {
            values.setProperty(key + EXPIRE_SUFFIX, String.valueOf(System.currentTimeMillis() / 1000 + expireSeconds));
        } else {
            values.remove(key + EXPIRE_SUFFIX);
        }
        return save();
    }

    private boolean save() {
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean encode(String key, boolean value) {
        return write(key, String.valueOf(value), 0);
    }

    public boolean encode(String key, long value) {
        return write(key, String.valueOf(value), 0);
    }

    public boolean encode(String key, String value) {
        return write(key, value, 0);
    }

    public boolean encode(String key, String value, int expireDurationInSecond) {
        return write(key, value, expireDurationInSecond);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = read(key);
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public long decodeLong(String key, long defaultValue) {
        String v = read(key);
        return v == null ? defaultValue : Long.parseLong(v);
    }

    public String decodeString(String key, String defaultValue) {
        String v = read(key);
        return v == null ? defaultValue : v;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return decodeBool(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        String v = read(key);
        return v == null ? defaultValue : Integer.parseInt(v);
    }

    public long getLong(String key, long defaultValue) {
        return decodeLong(key, defaultValue);
    }

    public MMKV putBoolean(String key, boolean value) {
        encode(key, value);
        return this;
    }

    public MMKV putInt(String key, int value) {
        write(key, String.valueOf(value), 0);
        return this;
    }

    public MMKV putLong(String key, long value) {
        encode(key, value);
        return this;
    }
}
