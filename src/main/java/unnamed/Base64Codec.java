/*
 * Converts between byte arrays and standard Base64 text using '+', '/' and '=' padding. A static
 * block builds the encode table and its inverse once. encode packs each 3-byte group into four
 * characters. decode first strips whitespace in place through removeWhitespace, then unpacks
 * 4-character blocks and returns null on any malformed input.
 */
package unnamed;

public final class Base64Codec {

    /**
     * Indexed by character code below 128, it holds each alphabet character's 6-bit value and -1
     * for every other character, '=' included.
     */
    public static final byte[] decodeTable = new byte[128];

    public static final char[] encodeTable = new char[64];

    static {
        for (int i = 0; i < 128; i = i + 1) {
            decodeTable[i] = -1;
        }
        // Fills the inverse of the encode table: uppercase letters take 0-25, lowercase 26-51 and
        // digits 52-61, with '+' and '/' set to 62 and 63 just after.
        for (int i = 90; i >= 65; i = i - 1) {
            decodeTable[i] = (byte) (i - 65);
        }
        for (int i = 122; i >= 97; i = i - 1) {
            decodeTable[i] = (byte) (i - 97 + 26);
        }
        for (int i = 57; i >= 48; i = i - 1) {
            decodeTable[i] = (byte) (i - 48 + 52);
        }
        decodeTable[43] = 62;
        decodeTable[47] = 63;
        for (int i = 0; i <= 25; i = i + 1) {
            encodeTable[i] = (char) ('A' + i);
        }
        for (int i = 26, j = 0; i <= 51; i = i + 1, j = j + 1) {
            encodeTable[i] = (char) ('a' + j);
        }
        for (int i = 52, j = 0; i <= 61; i = i + 1, j = j + 1) {
            encodeTable[i] = (char) ('0' + j);
        }
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    public static boolean isBase64Char(char ch) {
        // The length check guards the table index, so a character at or above 128 is rejected
        // instead of throwing.
        return ch < decodeTable.length && decodeTable[ch] != -1;
    }

    public static boolean isPadding(char ch) {
        return ch == '=';
    }

    public static boolean isWhitespace(char ch) {
        return ch == '\u0020' || ch == '\r' || ch == '\n' || ch == '\t';
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        // Output is four characters per started 3-byte group. For example, 4 bytes give 32 bits,
        // one full group and an 8-bit remainder, so outLen is 8. Empty input yields "" and null
        // yields null.
        int totalBits = data.length * 8;
        if (totalBits == 0) {
            return "";
        }
        int remainingBits = totalBits % 24;
        int groupCount = totalBits / 24;
        int outLen = remainingBits != 0 ? (groupCount + 1) << 2 : groupCount << 2;
        char[] encoded = new char[outLen];
        int outIndex = 0;
        int inIndex = 0;

        for (int i = 0; i < groupCount; i = i + 1) {
            byte b0 = data[inIndex++];
            byte b1 = data[inIndex++];
            byte b2 = data[inIndex++];

            byte off4 = (byte) (b1 & 15);
            byte off2 = (byte) (b0 & 3);

            // 计算各个6位值的索引
            byte mask0 = (byte) (b0 & -128);
            // A right shift sign-extends a negative byte, and the XOR clears the copied-in high
            // bits so the index stays in 0-63. For 0x80, b0 >> 2 leaves low byte 0xE0 and the XOR
            // gives 32.
            byte idx0 = mask0 == 0 ? (byte) (b0 >> 2) : (byte) (b0 >> 2 ^ 192);
            byte mask1 = (byte) (b1 & -128);
            byte idx1 = mask1 == 0 ? (byte) (b1 >> 4) : (byte) (b1 >> 4 ^ 240);
            byte mask2 = (byte) (b2 & -128);
            byte idx2 = mask2 == 0 ? (byte) (b2 >> 6) : (byte) (b2 >> 6 ^ 252);

            // 生成4个字符
            encoded[outIndex++] = encodeTable[idx0];
            // Each middle character joins the leftover low bits of one byte with the high bits of
            // the next. For example, bytes 77, 97, 110 give indexes 19, 22, 5, 46, which is
            // "TWFu".
            encoded[outIndex++] = encodeTable[off2 << 4 | idx1];
            encoded[outIndex++] = encodeTable[off4 << 2 | idx2];
            encoded[outIndex++] = encodeTable[b2 & 63];
        }

        // One trailing byte becomes two characters plus "==", with its low two bits shifted to the
        // top of the second index. Byte 77 encodes as "TQ==".
        if (remainingBits == 8) {
            byte b0 = data[inIndex];
            byte off2 = (byte) (b0 & 3);
            byte mask = (byte) (b0 & -128);
            byte idx0 = mask == 0 ? (byte) (b0 >> 2) : (byte) (b0 >> 2 ^ 192);
            encoded[outIndex++] = encodeTable[idx0];
            encoded[outIndex++] = encodeTable[off2 << 4];
            encoded[outIndex++] = '=';
            encoded[outIndex++] = '=';
        } else if (remainingBits == 16) {
            byte b0 = data[inIndex++];
            byte b1 = data[inIndex];
            byte off4 = (byte) (b1 & 15);
            byte off2 = (byte) (b0 & 3);
            byte mask0 = (byte) (b0 & -128);
            byte idx0 = mask0 == 0 ? (byte) (b0 >> 2) : (byte) (b0 >> 2 ^ 192);
            byte mask1 = (byte) (b1 & -128);
            byte idx1 = mask1 == 0 ? (byte) (b1 >> 4) : (byte) (b1 >> 4 ^ 240);
            encoded[outIndex++] = encodeTable[idx0];
            encoded[outIndex++] = encodeTable[idx1 | off2 << 4];
            encoded[outIndex++] = encodeTable[off4 << 2];
            encoded[outIndex++] = '=';
        }

        return new String(encoded);
    }

    /**
     * Compacts the array in place and returns the new logical length; entries from that index on
     * keep stale characters, so callers read only up to the returned count.
     */
    public static int removeWhitespace(char[] chars) {
        if (chars == null) {
            return 0;
        }
        int writeIdx = 0;
        int totalLen = chars.length;
        for (int readIdx = 0; readIdx < totalLen; readIdx = readIdx + 1) {
            if (!isWhitespace(chars[readIdx])) {
                chars[writeIdx++] = chars[readIdx];
            }
        }
        return writeIdx;
    }

    /**
     * Returns null for null input, for a length that is not a multiple of four after whitespace
     * removal, for any non-alphabet character, and for '=' anywhere but the end of the last block.
     */
    public static byte[] decode(String encodedStr) {
        if (encodedStr == null) {
            return null;
        }
        char[] charArr = encodedStr.toCharArray();
        int len = removeWhitespace(charArr);
        if (len % 4 != 0) {
            return null;
        }

        int blocks = len / 4;
        if (blocks == 0) {
            return new byte[0];
        }

        byte[] result = new byte[blocks * 3];
        int resultIndex = 0;
        int charIndex = 0;

        // Every block but the last must be four alphabet characters. Decoded values are 0-63, so
        // the shifts need no sign handling.
        for (int blockIdx = 0; blockIdx < blocks - 1; blockIdx = blockIdx + 1) {
            char c0 = charArr[charIndex++];
            if (!isBase64Char(c0)) {
                return null;
            }
            char c1 = charArr[charIndex++];
            if (!isBase64Char(c1)) {
                return null;
            }
            char c2 = charArr[charIndex++];
            if (!isBase64Char(c2)) {
                return null;
            }
            char c3 = charArr[charIndex++];
            if (!isBase64Char(c3)) {
                return null;
            }
            byte d0 = decodeTable[c0];
            byte d1 = decodeTable[c1];
            byte d2 = decodeTable[c2];
            byte d3 = decodeTable[c3];

            // 转换回3个字节
            result[resultIndex++] = (byte) (d0 << 2 | d1 >> 4);
            result[resultIndex++] = (byte) ((d1 & 15) << 4 | d2 >> 2 & 15);
            result[resultIndex++] = (byte) (d2 << 6 | d3);
        }

        byte e0;
        byte e1;
        if (!isBase64Char(charArr[charIndex++]) || !isBase64Char(charArr[charIndex++])) {
            return null;
        }
        e0 = decodeTable[charArr[charIndex - 2]];
        e1 = decodeTable[charArr[charIndex - 1]];
        char pad1 = charArr[charIndex++];
        char pad2 = charArr[charIndex];
        // With no padding, the last block decodes to three bytes like the others, and the
        // full-size result is returned.
        if (isBase64Char(pad1) && isBase64Char(pad2)) { // case 4
            byte e2 = decodeTable[pad1];
            byte e3 = decodeTable[pad2];
            result[resultIndex++] = (byte) (e0 << 2 | e1 >> 4);
            result[resultIndex++] = (byte) ((e1 & 15) << 4 | e2 >> 2 & 15);
            result[resultIndex++] = (byte) (e3 | e2 << 6);
            return result;
        } else if (!isPadding(pad1) || !isPadding(pad2)) {
            if (!isPadding(pad1) && isPadding(pad2)) { // case 6: "**=" -> data16bits
                if (!isBase64Char(pad1)) {
                    return null;
                }
                byte e2 = decodeTable[pad1];
                // Rejects a third character whose low two bits would be dropped. For example,
                // "TWE=" has e2 4, which passes and yields 77, 97.
                if ((e2 & 3) != 0) {
                    return null;
                }
                byte[] data16 = new byte[blocks * 3 - 1];
                System.arraycopy(result, 0, data16, 0, (blocks - 1) * 3);
                data16[resultIndex] = (byte) (e0 << 2 | e1 >> 4);
                data16[resultIndex + 1] = (byte) ((e2 >> 2 & 15) | (e1 & 15) << 4);
                return data16;
            } else {
                return null;
            }
        } else { // case 1: "**=="
            // With "==" only eight bits remain, so the second character's low four bits must be
            // zero. For example, "TQ==" has e1 16 and yields byte 77.
            if ((e1 & 15) != 0) {
                return null;
            }
            byte[] data8 = new byte[blocks * 3 - 2];
            System.arraycopy(result, 0, data8, 0, (blocks - 1) * 3);
            data8[resultIndex] = (byte) (e0 << 2 | e1 >> 4);
            return data8;
        }
    }
}
