/*
 * An OkHttp request body that streams a file to the connection and reports progress as it goes;
 * the logo screens wrap the cropped image in it and move their progress bar from the callbacks.
 */
package com.garvirio.umair.kraftershubapp.Fileuploading;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file request body that writes the file in chunks and tells its listener the percent sent so far
 * after each chunk (on the thread OkHttp writes on).
 */
public class ProgressRequestBody extends RequestBody {

    private static final int DEFAULT_BUFFER_SIZE = 2048;

    private final File file;
    private final String mediaType;
    private final UploadCallbacks listener;

    public interface UploadCallbacks {
        void onProgressUpdate(float percent);
    }

    public ProgressRequestBody(File file, String mediaType, UploadCallbacks listener) {
        this.file = file;
        this.mediaType = mediaType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mediaType);
    }

    @Override
    public long contentLength() {
        // Giving the real length lets OkHttp send a fixed Content-Length rather than a chunked
        // body.
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = file.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        long uploaded = 0;

        try (FileInputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                // Percent is bytes sent over the length read at the start, e.g. 2048 of 5000 bytes
                // gives 40.96; a length of 0 reports 100 instead of dividing by zero.
                listener.onProgressUpdate(fileLength > 0 ? 100f * uploaded / fileLength : 100f);
            }
        }
    }
}
