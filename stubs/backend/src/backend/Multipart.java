// Stand-in for the app's servers: the multipart/form-data reader used by the files server and the card URL.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One part of a multipart/form-data body: its field name, its file name (null for a plain field) and its bytes. */
class Multipart {
    final String name;
    final String fileName;
    final byte[] data;

    private Multipart(String name, String fileName, byte[] data) {
        this.name = name;
        this.fileName = fileName;
        this.data = data;
    }

    String text() {
        return new String(data, StandardCharsets.UTF_8);
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    /** Splits body by the boundary named in contentType; an empty list when it is not multipart. */
    static List<Multipart> parse(byte[] body, String contentType) {
        List<Multipart> parts = new ArrayList<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!bm.find()) return parts;
        byte[] first = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] delim = ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, first, 0);
        if (pos < 0) return parts;
        pos += first.length;
        while (pos + 2 <= body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (headersEnd < 0) break;
            String headers = new String(body, pos, headersEnd - pos, StandardCharsets.UTF_8);
            int end = indexOf(body, delim, headersEnd + 4);
            if (end < 0) break;
            parts.add(new Multipart(attr(headers, "name"), attr(headers, "filename"), Arrays.copyOfRange(body, headersEnd + 4, end)));
            pos = end + delim.length;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
