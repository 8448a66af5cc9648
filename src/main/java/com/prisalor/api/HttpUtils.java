/*
 * Fetches a whole response body over HttpURLConnection, either blocking or on a new thread that
 * posts its result to the main thread through UIHandler, so callbacks may touch views.
 */
package com.prisalor.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET requests to the server
 */
public class HttpUtils {

    public interface Callback {
        void onLoaded(byte[] body);

        void onFailure(IOException e);
    }

    /**
     * Blocks until the whole body is read, so it must not run on the main thread; a failed
     * connection or read comes out as IOException.
     */
    public byte[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads up to 8192 bytes at a time until read returns -1 at the end of the stream.
            for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                out.write(buffer, 0, read);
            }
            in.close();
            return out.toByteArray();
        } finally {
            // Runs on success and on failure alike, so the connection is always released.
            connection.disconnect();
        }
    }

    /**
     * Runs the request on a background thread and hands its answer to the callback on the main thread
     */
    public void get(final String url, final Callback callback) {
        // Starts one new thread per request; nothing limits how many run at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final byte[] body = get(url);
                    UIHandler.get().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoaded(body);
                        }
                    });
                } catch (final IOException e) {
                    UIHandler.get().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }
}
