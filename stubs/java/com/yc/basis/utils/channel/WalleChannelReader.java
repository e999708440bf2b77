/* Stand-in for the maker's base library com.yc.basis (not available): reads the channel that the Walle
 * packer writes into the APK signing block (id 0x71777777, a JSON object with "channel"). */
package com.yc.basis.utils.channel;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public class WalleChannelReader {
    private static boolean read;
    private static String channel;

    /** The channel of the installed APK, null when it has none; the APK is read once. */
    public static String getChannel(Context context) {
        if (!read) {
            channel = read(context.getApplicationInfo().sourceDir);
            read = true;
        }
        return channel;
    }

    private static String read(String sourceDir) {
        try (RandomAccessFile apk = new RandomAccessFile(sourceDir, "r")) {
            for (long eocd = apk.length() - 22; eocd >= Math.max(0, apk.length() - 22 - 0xffff); eocd--) {
                apk.seek(eocd);
                if (Integer.reverseBytes(apk.readInt()) != 0x06054b50) continue;
                apk.seek(eocd + 16);
                long centralDirectory = Integer.toUnsignedLong(Integer.reverseBytes(apk.readInt()));
                apk.seek(centralDirectory - 24);
                long blockSize = Long.reverseBytes(apk.readLong());
                byte[] magic = new byte[16];
                apk.readFully(magic);
                if (!"APK Sig Block 42".equals(new String(magic, StandardCharsets.US_ASCII))) return null;
                for (long pair = centralDirectory - blockSize; pair < centralDirectory - 24; ) {
                    apk.seek(pair);
                    long length = Long.reverseBytes(apk.readLong());
                    if (Integer.reverseBytes(apk.readInt()) == 0x71777777) {
                        byte[] value = new byte[(int) length - 4];
                        apk.readFully(value);
                        return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", null);
                    }
                    pair += 8 + length;
                }
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
