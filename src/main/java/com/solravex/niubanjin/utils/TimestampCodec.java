/*
 * Reads values that carry an expiry prefix: a 13-digit save time in milliseconds, '-', a lifetime
 * in seconds and a space, followed by the payload. isExpiredString() compares the prefix with the
 * current time, and stripTimestamp() returns only the payload. Values without the prefix are never
 * expired and come back unchanged.
 */
package com.solravex.niubanjin.utils;

class TimestampCodec {
    /**
     * Compares each byte with the char's value and returns the first matching index, or -1.
     */
    private static int indexOfByte(byte[] arr, char c) {
        int index = -1;
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] == c) {
                return i;
            }
        }
        return index;
    }

    private static boolean isExpired(byte[] valData) {
        String[] timestamps = splitTimestamp(valData);
        if (timestamps != null && timestamps.length == 2) {
            String cleanTimestamp = timestamps[0];
            // Leading zeros are removed before parsing: "0000000005000-2 x" gives 5000 ms and 2 s,
            // so it counts as expired once the clock passes 7000 ms.
            while (cleanTimestamp.startsWith("0")) {
                cleanTimestamp = cleanTimestamp.substring(1, cleanTimestamp.length());
            }
            long setTime = Long.valueOf(cleanTimestamp).longValue();
            long saveSeconds = Long.valueOf(timestamps[1]).longValue();
            if (System.currentTimeMillis() > (saveSeconds * 1000) + setTime) {
                return true;
            }
        }
        return false;
    }

    /**
     * Works like Arrays.copyOfRange: positions past the end of original stay zero.
     */
    private static byte[] copyRange(byte[] original, int from, int to) {
        int newLength = to - from;
        if (newLength < 0) {
            throw new IllegalArgumentException(from + " > " + to);
        }
        byte[] copy = new byte[newLength];
        System.arraycopy(original, from, copy, 0, Math.min(original.length - from, newLength));
        return copy;
    }

    // a 13-digit save time, '-' at index 13, then the lifetime in seconds up to the first space
    private static boolean hasTimestampPrefix(byte[] val) {
        return val != null && val.length > 15 && val[13] == (byte) 45 && indexOfByte(val, ' ') > 14;
    }

    static boolean isExpiredString(String valData) {
        byte[] val = valData.getBytes();
        return isExpired(val);
    }

    private static String[] splitTimestamp(byte[] val) {
        if (!hasTimestampPrefix(val)) {
            return null;
        }
        return new String[]{new String(copyRange(val, 0, 13)), new String(copyRange(val, 14, indexOfByte(val, ' ')))};
    }

    static String stripTimestamp(String val) {
        return (val == null || !hasTimestampPrefix(val.getBytes())) ? val : val.substring(val.indexOf(32) + 1, val.length());
    }
}
