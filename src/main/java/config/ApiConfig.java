package config;

/**
 * The chat server and the client the chat SDK signs in as, from the system properties
 * "dolphin.base.url", "dolphin.client.id" and "dolphin.client.secret"; this machine when not set.
 */
public final class ApiConfig {
    private ApiConfig() {
    }

    public static String getBaseUrl() {
        return System.getProperty("dolphin.base.url", "http://127.0.0.1/");
    }

    public static String getClientId() {
        return System.getProperty("dolphin.client.id", "client_id");
    }

    public static String getClientSecret() {
        return System.getProperty("dolphin.client.secret", "client_secret");
    }
}
