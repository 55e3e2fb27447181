package network;

import com.google.gson.JsonElement;

/**
 * The envelope every back-end call answers with: a status flag and code, the server's error
 * message, and the payload in {@code data}. The payload is usually an (often encrypted) string;
 * when the server sends a JSON object or array instead, {@link #getData()} returns it as JSON text.
 */
public class ApiResponseBody {
    private boolean status;
    private int status_code;
    private String error_message;
    private JsonElement data;
    private app.model2.Premium premium;

    public boolean getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public String getError_message() {
        return error_message;
    }

    public String getData() {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }

    public app.model2.Premium getPremium() {
        return premium;
    }
}
