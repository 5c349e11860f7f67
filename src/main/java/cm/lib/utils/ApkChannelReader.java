/*
 * Reads a channel string stored at the tail of the installed APK file. The tail holds the channel
 * bytes, then a two-byte little-endian length, then the 8-byte signature. readChannel finds the
 * APK through getApkPath and checks the signature with matchesSignature. It then reads the length
 * with readLittleEndianShort and steps backwards to the channel. For channel "abc" in a 1000-byte
 * file, the signature sits at 992, the length 3 at 990 and the channel at 987.
 */
package cm.lib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.DataInput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ApkChannelReader {

    //标识：渠道id标识
    static final byte[] signature = new byte[]{'l', 't', 'l', 'o', 'v', 'e', 'z', 'h'};

    /**
     * Returns the channel, or an empty string when the signature is absent, the length is not
     * positive, or any step throws, including a null APK path or a file shorter than the
     * signature.
     */
    public static String readChannel(Context context) {

        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(new File(getApkPath(context)), "r");
            long fileSize = randomAccessFile.length();
            byte[] markerBytes = new byte[signature.length];
            randomAccessFile.seek(fileSize - markerBytes.length);
            //将读指针移到文件的末尾前8byte
            randomAccessFile.readFully(markerBytes);
            //读取文件末尾8byte
            if (matchesSignature(markerBytes)) {
                //判断读取文件末尾8byte是否与我们写入内容一致
                randomAccessFile.seek(fileSize - markerBytes.length - 2);
                // 将读指针移到标识前2byte
                int length = readLittleEndianShort(randomAccessFile);
                // A zero length means no channel, and so does a stored length of 32768 or more,
                // which reads back as a negative short.
                if (length > 0) {
                    randomAccessFile.seek(fileSize - markerBytes.length - 2 - length);
                    byte[] channelBytes = new byte[length];
                    randomAccessFile.readFully(channelBytes);
                    return new String(channelBytes, "UTF-8");
                }
            }
        } catch (Exception e) {
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }


    /**
     * 读取小端序的2byte（渠道id的长度）
     *
     * @param in DataInput
     * @return 渠道id的长度
     * @throws IOException IOException
     */
    private static short readLittleEndianShort(DataInput in) throws IOException {
        byte[] length = new byte[2];
        in.readFully(length);
        ByteBuffer buffer = ByteBuffer.wrap(length).order(ByteOrder.LITTLE_ENDIAN);
        return buffer.getShort(0);
    }

    /**
     * 判断读取文件末尾8byte是否与标识一致
     *
     * @param readBytes byte[]
     * @return 是否一致
     */
    private static boolean matchesSignature(byte[] readBytes) {
        if (readBytes.length != signature.length) {
            return false;
        } else {
            for (int i = 0; i < signature.length; i++) {
                if (readBytes[i] != signature[i]) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Returns the APK path from the application info, or null if that info is null or reading it
     * throws.
     */
    private static String getApkPath(Context context) {
        String path = null;
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo == null) {
                return null;
            }
            path = appInfo.sourceDir;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return path;
    }

}
