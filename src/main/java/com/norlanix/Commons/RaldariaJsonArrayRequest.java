/*
 * Volley request whose constructor turns the JSON body into a string for JsonRequest.
 * parseNetworkResponse then decodes the reply bytes, parses them as a JSONArray and attaches a
 * cache entry built from the response headers.
 */
package com.norlanix.Commons;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/** Sends a JSON object (or no body when null) and reads a JSON array back. */
public class RaldariaJsonArrayRequest extends JsonRequest<JSONArray> {

    public RaldariaJsonArrayRequest(int method, String url, JSONObject jsonRequest,
                                    Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, with PROTOCOL_CHARSET used when the
            // header names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            return Response.success(new JSONArray(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            // A reply that is not a JSON array, or that uses an unsupported charset, becomes a
            // ParseError for the error listener instead of a thrown exception.
            return Response.error(new ParseError(e));
        }
    }
}
