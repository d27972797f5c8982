/*
 * Performs one blocking HTTP request. The parameters are URL-encoded into a name=value body, which
 * is written to the connection whatever method is passed. The whole response is read line by line
 * and then parsed as a single JSON object.
 */
package co.quarotia.TeleNotes;

import android.util.Log;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Sends form-encoded parameters to a url. Blocks, so callers run it off the main thread.
 */
public class JSONParser {

    /**
     * Returns the response as a JSONObject, or null when the request fails or the response is not
     * a JSON object.
     */
    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
        StringBuilder body = new StringBuilder();
        StringBuilder response = new StringBuilder();
        try {
            for (NameValuePair pair : params) {
                // The & goes only before the second and later pairs, so the pairs a=1 and b="x y"
                // become a=1&b=x+y.
                if (body.length() > 0) body.append("&");
                body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append("=")
                        .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream os = conn.getOutputStream();
            os.write(body.toString().getBytes("UTF-8"));
            os.close();

            // getInputStream throws IOException for an error status such as 404 or 500, so those
            // responses end in the catch below and are never parsed.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings, so each line gets a newline back. The trailing one
                // is ignored by the JSONObject parser.
                response.append(line).append("\n");
            }
            reader.close();
            conn.disconnect();
        } catch (IOException e) {
            Log.e("JSONParser", "" + e);
            return null;
        }
        Log.e("response", response + "<");
        try {
            return new JSONObject(response.toString());
        } catch (JSONException e) {
            Log.e("JSON Parser", "" + e);
            return null;
        }
    }
}
