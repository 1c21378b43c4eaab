/*
 * Sends a blocking multipart/form-data POST and returns the response body as text. post() opens
 * the connection with fixed timeouts and writes all text parts before any file parts. It then
 * writes the closing delimiter, reads the whole reply into memory as UTF-8, and disconnects in
 * every case. It must be called from a worker thread.
 */
package com.zaldedex.lagoqu.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * Blocking multipart/form-data POST. Must run off the main thread.
 */
public class UploadFile {

    private static final String LINE_END = "\r\n";
    private static final String PREFIX = "--";

    /**
     * Sends one text part per params entry and one image/jpeg part per files entry, each part
     * named by its map key; the file parts are given the file names name_0.jpg, name_1.jpg, ...
     * Null files are skipped.
     *
     * @return the response body
     */
    public static String post(String actionUrl, Map<String, String> params, Map<String, File> files, String name)
            throws IOException {
        // A fresh random boundary per call; the same value must go into the Content-Type header
        // and in front of every part, so both use this one variable.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = (HttpURLConnection) new URL(RequestManager.rewriteUrl(actionUrl)).openConnection();
        // The connect timeout is 10 s and the read timeout is 60 s, which leaves time for the
        // server to process a large image.
        conn.setConnectTimeout(10 * 1000);
        conn.setReadTimeout(60 * 1000);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try {
            OutputStream out = conn.getOutputStream();
            // Each text part is the delimiter line, the disposition header, a blank line, the
            // UTF-8 value, then CRLF; that CRLF keeps the next delimiter on its own line.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String head = PREFIX + boundary + LINE_END
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END + LINE_END;
                out.write(head.getBytes("UTF-8"));
                out.write(entry.getValue().getBytes("UTF-8"));
                out.write(LINE_END.getBytes("UTF-8"));
            }
            // i counts only files actually written, so skipped null entries leave no gap: if the
            // map yields a null entry and then one file, with name "pic", that file goes out as
            // pic_0.jpg.
            int i = 0;
            for (Map.Entry<String, File> entry : files.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                String head = PREFIX + boundary + LINE_END
                        + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                        + name + "_" + i + ".jpg\"" + LINE_END
                        + "Content-Type: image/jpeg" + LINE_END + LINE_END;
                out.write(head.getBytes("UTF-8"));
                InputStream in = new FileInputStream(entry.getValue());
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    // Streams the file 8 KB at a time rather than loading it whole into memory.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    // Closes the file even when writing to the connection fails part way.
                    in.close();
                }
                out.write(LINE_END.getBytes("UTF-8"));
                i++;
            }
            // The closing delimiter is the boundary with "--" on both sides; without it the server
            // would see an unterminated body.
            out.write((PREFIX + boundary + PREFIX + LINE_END).getBytes("UTF-8"));
            out.flush();
            // The request body is complete once the stream is closed, and only then is the
            // response read.
            out.close();

            // An HTTP error status makes getInputStream throw an IOException.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                body.write(buffer, 0, len);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the server declares.
            return body.toString("UTF-8");
        } finally {
            // Releases the connection after success and after any IOException thrown above.
            conn.disconnect();
        }
    }
}
