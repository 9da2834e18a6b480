/*
 * Flattens an OkHttp request into one string: its encoded path plus either its GET query or its
 * POST form fields. AppPointsInfo searches that string for rule URL fragments.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig;

import okhttp3.FormBody;
import okhttp3.Request;

public class RequestUtil {

    private static String getGetQuery(Request request) {
        if (request != null && request.url() != null && "get".equalsIgnoreCase(request.method())) {
            // Reached only for GET. OkHttp returns null here for a URL without a query, which
            // string concatenation in describeRequest turns into the text null.
            return request.url().encodedQuery();
        } else {
            return "";
        }
    }

    public static String describeRequest(Request request) {
        String result = "";
        if (request != null && request.url() != null) {
            result = "encodedPath:" +
                    request.url().encodedPath() +
                    "";
        }
        if (request != null && request.method() != null) {
            if (request.method().equalsIgnoreCase("get")) {
                result += "+get_query:" + getGetQuery(request);
            } else if (request.method().equalsIgnoreCase("post")) {
                result += "+post_request_body:" + getPostBody(request);
            }
        }
        return result;
    }

    private static String getPostBody(Request request) {
        String data = "";
        // Only FormBody bodies are read, so JSON or multipart POSTs contribute an empty string.
        // Example: fields a=1 and b=2 give "a=1&b=2&", with a trailing ampersand.
        if (request != null && request.body() != null && "post".equalsIgnoreCase(request.method()) && request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            for (int i = 0; i < body.size(); i++) {
                data += body.encodedName(i) + "=" + body.encodedValue(i) + "&";
            }
        }
        return data;
    }


}
