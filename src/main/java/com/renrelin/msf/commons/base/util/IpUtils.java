package com.renrelin.msf.commons.base.util;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

/**
 * 类说明：ip工具类
 * 
 */
public class IpUtils {

    private static final int INNER_ADDR_IP4_SIZE = 4;
    private static final byte BYTE_IP_0_PART1 = 0;
    private static final byte BYTE_IP_10_PART1 = 10;

    private static final byte BYTE_IP_127_PART1 = 127;

    private static final byte BYTE_IP_172_PART1 = (byte) 172;
    private static final byte BYTE_IP_172_PART2_MIN = 16;
    private static final byte BYTE_IP_172_PART2_MAX = 31;

    private static final byte BYTE_IP_192_PART1 = (byte) 192;
    private static final byte BYTE_IP_192_PART2 = (byte) 168;
    
    private static final String UNKNOWN = "unknown"; 
	
    private IpUtils() {
    }

    /**
     * 根据请求取得ip，优先取X-FORWARDED-FOR中最后一个非内网IP
     * 
     * @param request 请求
     * @return ip
     */
    public static String getRemoteAddr(HttpServletRequest request) {
        if (request == null) {
            return StringUtils.EMPTY;
        }

        String remoteAddress = request.getHeader("X-FORWARDED-FOR");

        // A blank header, or one that is exactly "unknown", is skipped and the socket peer address
        // is used.
        if (StringUtils.isNotBlank(remoteAddress) && !remoteAddress.trim().equalsIgnoreCase(UNKNOWN)) {
            String[] remoteAddressArray = remoteAddress.split(",");

            for (int i = remoteAddressArray.length - 1; i >= 0; i--) {
                String ip = StringUtils.defaultIfBlank(remoteAddressArray[i], StringUtils.EMPTY).trim();
                if (StringUtils.isNotBlank(ip) && !ip.equalsIgnoreCase(UNKNOWN) && !isPrivateIp(ip)) {
                    return ip;
                }
            }
        }

        // Reached when every header entry is blank, "unknown" or private.
        return request.getRemoteAddr();
    }

    private static boolean isPrivateIp(String ip) {
        byte[] ipParts = textToNumericFormatV4(ip);

        // 如果不是IP，则直接认为是内网IP
        if (ipParts.length == 0) {
            return true;
        }

        // Java bytes are signed, so 172 and 192 are compared through their byte casts; 16 to 31
        // are below 128 and compare directly.
        switch (ipParts[0]) {
            case BYTE_IP_127_PART1:
            case BYTE_IP_0_PART1:
            case BYTE_IP_10_PART1:
                return true;
            case BYTE_IP_172_PART1:
                if (ipParts[1] >= BYTE_IP_172_PART2_MIN && ipParts[1] <= BYTE_IP_172_PART2_MAX) {
                    return true;
                }
                break;
            case BYTE_IP_192_PART1:
                if (ipParts[1] == BYTE_IP_192_PART2) {
                    return true;
                }
                break;
            default:
        }

        return false;
    }

    /**
     * Parses dotted IPv4 text of one to four parts into four bytes; malformed input returns an
     * empty array instead of throwing.
     */
    public static byte[] textToNumericFormatV4(String src) {
        byte[] res = new byte[INNER_ADDR_IP4_SIZE];

        long tmpValue = 0;
        int currByte = 0;
        boolean newOctet = true;

        int len = src.length();
        if (len == 0 || len > 15) {
            return new byte[0];
        }
        /*
         * When only one part is given, the value is stored directly in the
         * network address without any byte rearrangement.
         *
         * When a three part address is specified, the last part is interpreted
         * as a 16-bit quantity and placed in the right most two bytes of the
         * network address. This makes the three part address format convenient
         * for specifying Class B net- work addresses as 128.net.host.
         *
         * When a two part address is supplied, the last part is interpreted as
         * a 24-bit quantity and placed in the right most three bytes of the
         * network address. This makes the two part address format convenient
         * for specifying Class A network addresses as net.host.
         *
         * When four parts are specified, each is interpreted as a byte of data
         * and assigned, from left to right, to the four bytes of an IPv4
         * address.
         */
        for (int i = 0; i < len; i++) {
            char c = src.charAt(i);
            if (c == '.') {
                // A dot is rejected at the start, after another dot, after a part above 255, or
                // after three dots.
                if (newOctet || tmpValue < 0 || tmpValue > 0xff || currByte == INNER_ADDR_IP4_SIZE - 1) {
                    return new byte[0];
                }
                res[currByte++] = (byte) (tmpValue & 0xff);
                tmpValue = 0;
                newOctet = true;
            } else {
                int digit = Character.digit(c, 10);
                if (digit < 0) {
                    return new byte[0];
                }
                // With at most 15 digits a long cannot overflow.
                tmpValue *= 10;
                tmpValue += digit;
                newOctet = false;
            }
        }
        if (!newOctet) {
            // The last part fills all remaining bytes: after two dots maxValue is 1 << 16 = 65536,
            // so "128.1.300" gives 128.1.1.44.
            long maxValue = 1L << (INNER_ADDR_IP4_SIZE - currByte) * 8;
            if (tmpValue < 0 || tmpValue >= maxValue) {
                return new byte[0];
            }
            // The cases fall through so that the last part spreads over every byte from currByte
            // to 3.
            switch (currByte) {
                case 0:
                    res[0] = (byte) (tmpValue >> 24 & 0xff);
                case 1:
                    res[1] = (byte) (tmpValue >> 16 & 0xff);
                case 2:
                    res[2] = (byte) (tmpValue >> 8 & 0xff);
                case 3:
                    res[3] = (byte) (tmpValue & 0xff);
                    break;
                default:
                    break;
            }
        } else {
            // Text ending in a dot is rejected.
            return new byte[0];
        }

        return res;
    }
}
