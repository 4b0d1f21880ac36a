/*
 * Sends the same multipart body as VolleyMultipartObjectRequest, reusing its BOUNDARY and
 * buildBody, and hands the reply to the listener as a string. A subclass supplies files by
 * overriding getByteData. The nested DataPart extends the object request's DataPart, which is why
 * buildBody accepts lists of any DataPart subtype.
 */
package com.norlanix.volleyMultiPart;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

/** The multipart/form-data POST of VolleyMultipartObjectRequest whose answer is kept as text. */
public class VolleyMultipartStringRequest extends Request<String> {

    private final Response.Listener<String> listener;

    public VolleyMultipartStringRequest(int method, String url, Response.Listener<String> listener,
                                        Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /**
     * Returning null means only the text fields and the closing delimiter are sent.
     */
    protected Map<String, ArrayList<DataPart>> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    public String getBodyContentType() {
        // This must name the same BOUNDARY that buildBody writes between parts.
        return "multipart/form-data;boundary=" + VolleyMultipartObjectRequest.BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return VolleyMultipartObjectRequest.buildBody(getParams(), getByteData(), getParamsEncoding());
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String text;
        try {
            text = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset falls back to the platform default instead of failing, so this
            // request never reports a parse error.
            text = new String(response.data);
        }
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }

    /**
     * Lets callers of this class build parts without naming the other class. It adds no fields or
     * behaviour.
     */
    public static class DataPart extends VolleyMultipartObjectRequest.DataPart {
        public DataPart(String name, byte[] data, String mimeType) {
            super(name, data, mimeType);
        }
    }
}
