package app.mini.core.common;

import android.content.Context;

import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;

/** Serves the game's files from the app's assets on 127.0.0.1. */
public class LocalServer extends NanoHTTPD {
    private final Context context;

    public LocalServer(Context context, int port) {
        super("127.0.0.1", port);
        this.context = context.getApplicationContext();
    }

    @Override
    public Response serve(IHTTPSession session) {
        // Drops the leading slash, so /index.html opens the asset index.html; a missing asset
        // makes open throw IOException, which is answered with 404.
        String path = session.getUri().substring(1);
        try {
            return newChunkedResponse(Response.Status.OK, getMimeTypeForFile(path), context.getAssets().open(path));
        } catch (IOException e) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
        }
    }
}
