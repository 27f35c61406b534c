/*
 * Locates the ZIP end-of-central-directory record, follows its central directory offset back to
 * the signing block footer and checks the two magic words. It then walks the block's id-value
 * pairs and returns the channel entry's value as UTF-8 text. Any read or parse error is logged at
 * debug level and yields null.
 */
package com.calvira.sdk;

import android.content.Context;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * 读取写在APK V2签名块中的分包渠道号（仿腾讯V2方式）。
 * Returns null when the APK has no signing block or no channel entry.
 */
public class ChannelUtil {
    // "APK Sig Block 42", read as two little-endian longs
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;
    private static final int CHANNEL_BLOCK_ID = 0x881155ff;

    public static String getChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            Pair<ByteBuffer, Long> eocd = ZipEndOfCentralDir.findEocd(apk);
            // Zip64 APKs carry no V2 channel
            if (eocd == null || ZipEndOfCentralDir.hasZip64EocdLocator(apk, eocd.getSecond())) {
                return null;
            }
            long centralDirOffset = ZipEndOfCentralDir.getCentralDirectoryOffset(eocd.getFirst());
            // The 24-byte footer plus the leading 8-byte size field need at least 32 bytes before
            // the central directory.
            if (centralDirOffset < 32) {
                return null;
            }
            ByteBuffer footer = read(apk, centralDirOffset - 24, 24);
            if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
                return null;
            }
            // The size counts everything after the leading size field, so the pairs start
            // blockSize bytes before the central directory; e.g. blockSize 4096 gives 4072 bytes
            // of pairs.
            long blockSize = footer.getLong(0);
            // size field, id-value pairs, size field again and the magic
            ByteBuffer pairs = read(apk, centralDirOffset - blockSize, (int) blockSize - 24);
            // Each pair is an 8-byte length, a 4-byte id and length - 4 value bytes; fewer than 12
            // bytes left means no further header fits.
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                int id = pairs.getInt();
                byte[] value = new byte[(int) length - 4];
                pairs.get(value);
                if (id == CHANNEL_BLOCK_ID) {
                    return new String(value, StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            SdkLogger.getInstance(false).debug("读取V2分包渠道失败：" + e.getMessage());
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile apk, long position, int size) throws java.io.IOException {
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        apk.seek(position);
        apk.readFully(buffer.array());
        return buffer;
    }
}
