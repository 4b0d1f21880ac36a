/*
 * Builds a multipart/form-data body in memory through addFormField and addFilePart; finish then
 * appends the closing boundary, writes the whole body and reads the status. Parts must be added
 * after the constructor, and finish called once at the end. A status of 400 or more closes the
 * error stream, disconnects and throws IOException; otherwise the caller gets the response stream
 * and must close it.
 */
package com.norlanix.Activities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A blocking multipart/form-data upload over HttpURLConnection with the Bearer token; run it off
 * the main thread. finish() sends the body and returns the server's reply.
 */
public class MultipartUtility {

    private static final String LINE = "\r\n";
    /**
     * The boundary is made unique for each instance from the clock; by the multipart format it
     * must not appear inside any part's data.
     */
    private final String boundary = "raldaria-" + System.currentTimeMillis();
    private final HttpURLConnection connection;
    private final String charset;
    /**
     * The whole body is buffered before sending, so a file costs its full size in memory.
     */
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();

    public MultipartUtility(String requestURL, String charset, String token, String method) throws IOException {
        this.charset = charset;
        connection = (HttpURLConnection) new URL(requestURL).openConnection();
        connection.setRequestMethod(method);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        connection.setRequestProperty("Authorization", "Bearer " + token);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    public void addFormField(String name, String value) throws IOException {
        // Each part opens with "--" and the boundary, then headers, a blank line, the value and
        // CRLF, all encoded in the given charset.
        write("--" + boundary + LINE + "Content-Disposition: form-data; name=\"" + name + "\"" + LINE
                + "Content-Type: text/plain; charset=" + charset + LINE + LINE + value + LINE);
    }

    /** A file part; type may be empty, then it is sent as binary data. */
    public void addFilePart(String fieldName, byte[] data, String fileName, String type) throws IOException {
        write("--" + boundary + LINE + "Content-Disposition: form-data; name=\"" + fieldName
                + "\"; filename=\"" + fileName + "\"" + LINE
                + "Content-Type: " + (type == null || type.isEmpty() ? "application/octet-stream" : type) + LINE + LINE);
        // File bytes are written raw rather than through the charset, so binary data is not
        // altered.
        body.write(data);
        write(LINE);
    }

    public InputStream finish() throws IOException {
        // The closing delimiter is the boundary followed by two dashes, which ends the body.
        write("--" + boundary + "--" + LINE);
        // Nothing reaches the network before this point; try-with-resources closes the output
        // stream once the body is written.
        try (OutputStream out = connection.getOutputStream()) {
            body.writeTo(out);
        }
        // Sends the request and blocks until the status arrives.
        int status = connection.getResponseCode();
        if (status >= 400) {
            InputStream err = connection.getErrorStream();
            try {
                if (err != null) err.close();
            } finally {
                connection.disconnect();
            }
            throw new IOException("Server returned status " + status);
        }
        // Returned open; the caller reads the reply from it and closes it.
        return connection.getInputStream();
    }

    private void write(String text) throws IOException {
        body.write(text.getBytes(charset));
    }
}
