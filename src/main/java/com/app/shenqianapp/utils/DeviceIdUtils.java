/*
 * Produces an identifier that persists across launches. getDeviceId first asks readCachedDeviceId,
 * which checks the SPUtils preference and then a file on external or internal storage. Only when
 * both are empty does it hash a fresh random UUID and hand the result to saveDeviceId.
 * saveDeviceId writes the same value to the preference and to the file chosen by getDeviceFile, so
 * a later read can find it in either place. md5 and bytesToHex turn the UUID into a 32-character
 * lowercase hex string.
 */
package com.app.shenqianapp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * 生成并且保存设备唯一标示的工具类
 */

public class DeviceIdUtils {

    /**
     * Key under which the ID is stored in SPUtils' default instance; readCachedDeviceId checks it
     * before looking at the file.
     */
    private static final String DEVICE_SP_KEY = "DEVICES_SP_KEY";

    /**
     * Relative directory placed under the external storage root when it is mounted, otherwise
     * under the app's internal files directory.
     */
    private static final String DEVICE_DIR = "Android/cache/devices";

    private static final String DEVICE_FILE_NAME = ".DEVICES";

    /**
     * 获取设备ID
     * 先从SP以及设备文件中读取已保存的设备ID；如果不存在，那么使用UUID随机生成，
     * 经过MD5转换后保存到SP和设备文件中
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        // This is null when the preference is empty and the file is missing or unreadable, and an
        // empty string when the file exists but is empty; both cases fall through to generating a
        // new ID.
        String deviceId = readCachedDeviceId(context);
        StringBuffer sbDeviceId = new StringBuffer();
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        //如果缓存中无设备ID，那么就使用UUID来随机生成一个ID
        if (TextUtils.isEmpty(sbDeviceId)) {
            // Removing the dashes leaves 32 hex characters; the MD5 below hashes this string, so
            // the stored ID is the digest, not the UUID itself.
            String uuid = UUID.randomUUID().toString().replace("-", "");
            sbDeviceId.append(uuid);
        }
        //将最终的ID使用MD5加密转换
        deviceId = md5(sbDeviceId.toString(), false);
        // At this point the buffer holds the 32-character UUID, so the new ID is persisted before
        // it is returned.
        if (sbDeviceId.length() > 0) {
            saveDeviceId(deviceId, context);
        }
        return deviceId;
    }

    /**
     * Overwrites any previous value in both stores; a failure writing the file is only printed,
     * leaving the preference as the single copy.
     */
    public static void saveDeviceId(String deviceId, Context context) {
        //直接保存到SP中，在读取的时候先读取SP
        SPUtils.getInstance().put(DEVICE_SP_KEY, deviceId);
        //同时写入设备文件
        File deviceFile = getDeviceFile(context);
        try {
            // FileOutputStream truncates the file, so afterwards it holds exactly the last ID
            // written.
            FileOutputStream fis = new FileOutputStream(deviceFile);
            OutputStreamWriter osw = null;
            osw = new OutputStreamWriter(fis, "UTF-8");
            osw.write(deviceId);
            osw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static File getDeviceFile(Context context) {
        File file;
        // The storage choice is made again on every call, so if the mount state changes between a
        // save and a read, the two calls look at different files.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //外部存储器存在
            File dirFile = new File(Environment.getExternalStorageDirectory(), DEVICE_DIR);
            if (!dirFile.exists()) {
                // Creates the whole directory chain; its result is not checked, so a failure only
                // surfaces later as an IOException when the file is opened.
                dirFile.mkdirs();
            }
            file = new File(dirFile, DEVICE_FILE_NAME);
        } else {
            //机身存储
            File dirFile = new File(context.getFilesDir(), DEVICE_DIR);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            file = new File(dirFile, DEVICE_FILE_NAME);
        }
        return file;
    }

    //获取手机的IMEI编码
    @SuppressLint("MissingPermission")
    private static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    private static String getMacAddress(Context context) {
        StringBuffer mc = new StringBuffer();
        try {
            NetworkInterface nif = NetworkInterface.getByName("eth1");
            if (nif == null) {
                nif = NetworkInterface.getByName("wlan0");
            }
            if (nif == null) {
                return "";
            }
            byte[] macAddr = nif.getHardwareAddress();
            for (byte b : macAddr) {
                // Each byte becomes two uppercase hex digits plus a colon, e.g. 0x0A and 0xFF give
                // "0A:FF:", and the trailing colon is removed below.
                mc.append(String.format("%02X:", b));
            }
            if (mc.length() > 0) {
                mc.deleteCharAt(mc.length() - 1);
            }
        } catch (SocketException e) {
            e.printStackTrace();
            return "";
        }
        return mc.toString();
    }

    /**
     * 通过sharedpreference或者机身文件来读取已经存储的设备ID
     */
    public static String readCachedDeviceId(Context context) {
        //先从sp中读取设备ID，如果没有，再从指定文件中读取
        String deviceId = SPUtils.getInstance().getString(DEVICE_SP_KEY);
        // A value found in the preference is returned without looking at the file.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        } else {
            //从指定文件中读取设备ID
            File deviceFile = getDeviceFile(context);
            StringBuffer sb = new StringBuffer();
            try {
                // A missing file throws FileNotFoundException, caught below, so the method returns
                // null.
                FileInputStream fis = new FileInputStream(deviceFile);
                InputStreamReader isr = null;
                isr = new InputStreamReader(fis, "UTF-8");
                Reader reader = new BufferedReader(isr);
                int rsz = 0;
                // Reads one character at a time to the end of the stream, so the whole file
                // content, including any trailing newline, becomes the ID; a value read here is
                // not copied back into the preference.
                while ((rsz = reader.read()) > -1) {
                    sb.append((char) rsz);
                }
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return sb.toString();
        }
    }

    /**
     * Encodes the text with the platform default charset of getBytes; any exception yields ""
     * instead of propagating.
     */
    public static String md5(String md5, boolean isUpperCase) {
        String result = "";
        try {
            // 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance("MD5");

            // 计算后获得字节数组
            byte[] bytes = md.digest(md5.getBytes());

            // 把数组每一字节换成16进制连成md5字符串
            result = bytesToHex(bytes, isUpperCase);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public static String bytesToHex(byte[] bytes, boolean isUpperCase) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            // Java bytes are signed, so byte -1 becomes 255 and prints "ff"; values below 16 get a
            // leading zero, so 10 prints "0a" and every byte contributes exactly two characters.
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        if (isUpperCase) {
            //return 所有的大写字母
            return md5str.toString().toUpperCase();
        } else {
            //return 所有的小写字母
            return md5str.toString().toLowerCase();
        }
    }

}
