/*
 * Locates a ZIP end-of-central-directory record in a file and reads fields from it. findEocd first
 * reads only the final 22 bytes, which covers an archive with no comment. Otherwise it reads up to
 * 65535 more bytes, enough for the largest comment. The scan walks backward from the last possible
 * record start and accepts a signature only when its comment length reaches exactly to the end of
 * the file. The returned little-endian buffer starts at the record, and the paired Long is the
 * record's offset in the file, which hasZip64EocdLocator uses to check the 20 bytes before it.
 */
package com.calvira.sdk;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class ZipEndOfCentralDir {
    private static final int ZIP_EOCD_REC_SIZE = 22;
    private static final int ZIP_EOCD_REC_SIG = 101010256;
    private static final int UINT16_MAX_VALUE = 65535;
    private static final int ZIP_EOCD_CENTRAL_DIR_OFFSET_FIELD_OFFSET = 16;
    private static final int ZIP_EOCD_CENTRAL_DIR_TOTAL_SIZE_FIELD_OFFSET = 12;
    private static final int ZIP64_EOCD_LOCATOR_SIG_REVERSE_BYTE_ORDER = 1347094023;
    private static final int ZIP_EOCD_COMMENT_LENGTH_FIELD_OFFSET = 20;

    static Pair<ByteBuffer, Long> findEocd(RandomAccessFile raf) throws IOException {
        if (raf.length() < ZIP_EOCD_REC_SIZE)
            return null;

        Pair<ByteBuffer, Long> result = findEocdInTail(raf, 0);

        return result != null ? result : findEocdInTail(raf, UINT16_MAX_VALUE);
    }

    private static int findEocdOffset(ByteBuffer eocdBuf) {
        requireLittleEndian(eocdBuf);
        int bufSize = eocdBuf.capacity();
        if (bufSize < ZIP_EOCD_REC_SIZE)
            return -1;

        int stopOff = bufSize - ZIP_EOCD_REC_SIZE;
        // off counts the bytes between a candidate record's end and the buffer end; the cap keeps
        // it within a 16-bit comment length.
        int lim = Math.min(stopOff, UINT16_MAX_VALUE);

        // The comment and file header can reference the EOCD tag and trick us into
        // stopping early. If commentSize value from this offset get us exactly to
        // the EOF then declare success.
        for (int off = 0; off <= lim; ++off) {
            int start = stopOff - off;
            int sig = eocdBuf.getInt(start);
            if (sig == ZIP_EOCD_REC_SIG) {
                int commentSize = readUInt16(eocdBuf, start + ZIP_EOCD_COMMENT_LENGTH_FIELD_OFFSET);
                // For a 32-byte buffer holding a 10-byte comment, stopOff is 10. At off 10 the
                // start is 0 and the stored comment length 10 matches, so 0 is returned.
                if (commentSize == off)
                    return start;
            }
        }
        return -1;
    }

    public static long getCentralDirectoryOffset(ByteBuffer eocdBuf) {
        requireLittleEndian(eocdBuf);

        // Reads relative to the buffer's position, so the buffer must start at the record as
        // findEocd returns it. The unsigned result can exceed Integer.MAX_VALUE.
        long cdOffset = readUInt32(eocdBuf, eocdBuf.position() + ZIP_EOCD_CENTRAL_DIR_OFFSET_FIELD_OFFSET);
        return cdOffset & 0xffffffffL;
    }

    public static long getCentralDirectorySize(ByteBuffer eocdBuf) {
        requireLittleEndian(eocdBuf);
        long cdSize = readUInt32(eocdBuf, eocdBuf.position() + ZIP_EOCD_CENTRAL_DIR_TOTAL_SIZE_FIELD_OFFSET);
        return cdSize & 0xffffffffL;
    }

    private static Pair<ByteBuffer, Long> findEocdInTail(RandomAccessFile raf, int maxCommentSize) throws IOException {
        if (maxCommentSize < 0 || maxCommentSize > UINT16_MAX_VALUE)
            throw new IllegalArgumentException("maxCommentSize: " + maxCommentSize);
        long fileSize = raf.length();
        if (fileSize < ZIP_EOCD_REC_SIZE)
            return null;

        // Caps the window to what the file holds. For a 100-byte file and a max of 65535 it is 78,
        // so the buffer spans the whole file from offset 0.
        int cappedCommentSize = (int) Math.min(maxCommentSize, fileSize - ZIP_EOCD_REC_SIZE);

        ByteBuffer eocdBuf = ByteBuffer.allocate(ZIP_EOCD_REC_SIZE + cappedCommentSize);
        eocdBuf.order(ByteOrder.LITTLE_ENDIAN);

        long bufOffsetInFile = fileSize - eocdBuf.capacity();
        raf.seek(bufOffsetInFile);
        raf.readFully(eocdBuf.array(), eocdBuf.arrayOffset(), eocdBuf.capacity());

        int eocdOffInBuf = findEocdOffset(eocdBuf);
        if (eocdOffInBuf == -1)
            return null;
        eocdBuf.position(eocdOffInBuf);
        ByteBuffer resultBuffer = eocdBuf.slice();
        // slice returns a big-endian buffer, so the order is set again; otherwise
        // requireLittleEndian would reject it later.
        resultBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return Pair.of(resultBuffer, bufOffsetInFile + eocdOffInBuf);
    }

    public static void requireLittleEndian(ByteBuffer bb) {
        if (bb.order() != ByteOrder.LITTLE_ENDIAN)
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
    }

    public static int readUInt16(ByteBuffer source, int pos) {
        short int16 = source.getShort(pos);
        // Masking turns a negative short into its unsigned value, for example -1 into 65535.
        return int16 & 0xffff;
    }

    public static long readUInt32(ByteBuffer source, int pos) {
        int int32 = source.getInt(pos);
        return int32 & 0xffffffffL;
    }

    public static final boolean hasZip64EocdLocator(RandomAccessFile f, long pos) throws IOException {
        if (pos - 20 < 0)
            return false;
        f.seek(pos - 20);
        // readInt is big-endian, hence the byte-reversed signature. The locator is expected to end
        // exactly where the record begins.
        return f.readInt() == ZIP64_EOCD_LOCATOR_SIG_REVERSE_BYTE_ORDER;
    }
}
