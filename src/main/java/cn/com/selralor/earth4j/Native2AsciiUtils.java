/*
 * Replaces each backslash-u escape with four hex digits by the character it encodes, copying all
 * other text unchanged.
 */
package cn.com.selralor.earth4j;

/**
 * native2ascii格式转换工具。
 */
public class Native2AsciiUtils {

    private static final String PREFIX = "\\u";

    /**
     * 将native2ascii格式（\\uXXXX）的文本转换为本地字符，其它字符不变。
     * @param str ASCII文本。
     * @return 本地字符文本。
     */
    public static String ascii2Native(String str) {
        StringBuilder sb = new StringBuilder(str.length());
        int begin = 0;
        int index = str.indexOf(PREFIX);
        // A prefix with fewer than six characters left is copied as is; non-hex digits make
        // parseInt throw NumberFormatException.
        while (index != -1 && index + 6 <= str.length()) {
            sb.append(str, begin, index);
            sb.append((char) Integer.parseInt(str.substring(index + 2, index + 6), 16));
            begin = index + 6;
            index = str.indexOf(PREFIX, begin);
        }
        sb.append(str.substring(begin));
        return sb.toString();
    }
}
