package app.util.http;

import okhttp3.OkHttpClient;

/**
 * TEMPORARY: the app's one OkHttp client, until the backup issue's HttpClient lands.
 */
public class HttpClient {
    private final OkHttpClient client = new OkHttpClient();

    public enum Holder {
        INSTANCE;

        private final HttpClient httpClient = new HttpClient();

        public OkHttpClient getClient() {
            return httpClient.client;
        }
    }
}
