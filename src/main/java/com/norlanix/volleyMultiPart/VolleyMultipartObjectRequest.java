/*
 * Builds a multipart body by hand and reads the reply as a JSON object. getBody takes the text
 * fields from Volley's getParams and the file parts from getByteData, which a subclass overrides.
 * It passes both, with the params encoding, to buildBody. getBodyContentType announces the same
 * BOUNDARY that buildBody writes between parts. VolleyMultipartStringRequest reuses the static
 * buildBody and BOUNDARY, so both request types write identical bodies.
 */
package com.norlanix.volleyMultiPart;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

/**
 * A multipart/form-data POST: getParams gives the text fields, getByteData the file parts (each
 * list under its form name). The answer is parsed as a JSON object.
 */
public class VolleyMultipartObjectRequest extends Request<JSONObject> {

    /**
     * Computed once when the class loads and shared by every request of both multipart classes.
     * The header and the body must carry the same value, or the parts cannot be split apart.
     */
    static final String BOUNDARY = "raldaria-" + System.currentTimeMillis();

    private final Response.Listener<JSONObject> listener;

    public VolleyMultipartObjectRequest(int method, String url, Response.Listener<JSONObject> listener,
                                        Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /** The file parts to send; none unless overridden. */
    protected Map<String, ArrayList<DataPart>> getByteData() throws AuthFailureError {
        // Returning null makes buildBody write only the text fields and the closing delimiter.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Volley's getParams returns null unless overridden, and getParamsEncoding defaults to
        // UTF-8. A request that overrides neither getParams nor getByteData therefore sends only
        // the closing delimiter.
        return buildBody(getParams(), getByteData(), getParamsEncoding());
    }

    /**
     * Example: params {note: "hi"}, no data and UTF-8 give, with B standing for BOUNDARY: --B
     * CRLF, the Content-Disposition line with name="note", the text/plain charset=UTF-8 line, a
     * blank line, then hi CRLF, and finally --B-- CRLF.
     */
    static byte[] buildBody(Map<String, String> params, Map<String, ? extends ArrayList<? extends DataPart>> data,
                            String encoding) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Text fields come before file parts. Within each group, the order follows the map's
            // iteration order.
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                            + "\"\r\nContent-Type: text/plain; charset=" + encoding + "\r\n\r\n").getBytes(encoding));
                    // String.valueOf writes a null value as the text null rather than failing.
                    out.write(String.valueOf(e.getValue()).getBytes(encoding));
                    out.write("\r\n".getBytes(encoding));
                }
            }
            if (data != null) {
                for (Map.Entry<String, ? extends ArrayList<? extends DataPart>> e : data.entrySet()) {
                    // Every part in a name's list is written under that same name, so several
                    // files can share one form field. Null entries in the list are skipped.
                    for (DataPart part : e.getValue()) {
                        if (part == null) {
                            continue;
                        }
                        // The Content-Type line is left out when the part's type is null or empty.
                        // The blank line that ends the part's headers is written either way.
                        out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                                + "\"; filename=\"" + part.getFileName() + "\"\r\n"
                                + (part.getType() == null || part.getType().isEmpty() ? "" : "Content-Type: " + part.getType() + "\r\n")
                                + "\r\n").getBytes(encoding));
                        // The raw bytes go in without any text encoding, so binary content arrives
                        // byte for byte.
                        out.write(part.getContent());
                        out.write("\r\n".getBytes(encoding));
                    }
                }
            }
            // The final delimiter ends with two extra dashes, which closes the multipart message.
            out.write(("--" + BOUNDARY + "--\r\n").getBytes(encoding));
        } catch (IOException e) {
            // ByteArrayOutputStream does not fail on write, so an IOException here comes from
            // getBytes with an unsupported encoding name. It is rethrown as an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the reply's Content-Type header, or Volley's default when the
            // header names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            // A reply that is not a JSON object, or one in an unknown charset, reaches the error
            // listener as a ParseError.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // Volley calls this with the parsed object once parsing has succeeded.
        listener.onResponse(response);
    }

    /** One file: its name, bytes and MIME type. */
    public static class DataPart {
        /**
         * The name, bytes and type are stored as given, with no copy made.
         */
        private final String fileName;
        private final byte[] content;
        private final String type;

        public DataPart(String name, byte[] data, String mimeType) {
            fileName = name;
            content = data;
            type = mimeType;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
