package app.util.http;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's one OkHttp client. The request URLs keep their hosts; when the system property
 * "sz.backend.url" is set (say http://127.0.0.1:18080), every request goes to that scheme, host
 * and port instead.
 */
public class HttpClient {
    public static final String BACKEND_URL_PROPERTY = "sz.backend.url";

    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> chain.proceed(redirect(chain.request())))
            .build();

    public static class Holder {
        public static final HttpClient INSTANCE = new HttpClient();
    }

    public OkHttpClient getClient() {
        return client;
    }

    /** Posts the params as a form; the answer goes to callback on OkHttp's thread. */
    public void post(String url, Map<String, String> params, Callback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(callback);
    }

    private static Request redirect(Request request) {
        String backend = System.getProperty(BACKEND_URL_PROPERTY);
        if (backend == null || backend.isEmpty()) {
            return request;
        }
        HttpUrl target = HttpUrl.get(backend);
        HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return request.newBuilder().url(url).build();
    }
}
