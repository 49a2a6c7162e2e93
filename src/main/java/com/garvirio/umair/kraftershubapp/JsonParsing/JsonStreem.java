/*
 * Turns a response stream into text for JSONObject, decoding it as UTF-8 line by line.
 */
package com.garvirio.umair.kraftershubapp.JsonParsing;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a server response body into one String.
 */
public class JsonStreem {

    public static String readStream(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops the line ending, so '\n' is put back after each line; an empty
                // body gives "", and closing the reader also closes the stream.
                sb.append(line).append('\n');
            }
        }
        return sb.toString();
    }
}
