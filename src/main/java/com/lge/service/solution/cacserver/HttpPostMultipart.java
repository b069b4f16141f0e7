/*
 * Builds the multipart body by hand on one connection. The constructor sets every header and opens
 * the output stream, so all headers must be passed to it. Text parts go through a PrintWriter that
 * wraps the same raw stream file bytes are copied into, which is why the writer is flushed around
 * each file's bytes. Parts appear in the body in call order. finish must come last and only once,
 * because it closes the writer.
 */
package com.lge.service.solution.cacserver;

import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.UUID;

/**
 * Sends one multipart/form-data POST. The connection is opened by the constructor, each
 * addFormField/addFilePart writes its part at once, and finish closes the body and returns the
 * response text. A status other than 200 throws IOException.
 */
public class HttpPostMultipart {
    /**
     * Multipart part headers and delimiters must end in CRLF, not in the platform line separator.
     */
    private static final String LINE = "\r\n";

    private final String boundary;
    private final String charset;
    private HttpURLConnection httpConn;
    private OutputStream outputStream;
    private PrintWriter writer;

    public HttpPostMultipart(String requestURL, String charset, Map<String, String> headers) throws IOException {
        this.charset = charset;
        // A random UUID makes the boundary very unlikely to occur inside any part's content. The
        // same value goes into the Content-Type header and into every delimiter line.
        boundary = UUID.randomUUID().toString();

        URL url = new URL(requestURL);
        httpConn = (HttpURLConnection) url.openConnection();
        httpConn.setUseCaches(false);
        httpConn.setDoOutput(true);
        httpConn.setDoInput(true);
        httpConn.setRequestMethod("POST");
        httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                httpConn.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        // getOutputStream connects the request, so request properties can no longer be set after
        // this line.
        outputStream = httpConn.getOutputStream();
        // With autoFlush true, PrintWriter flushes only on println, printf and format, never on
        // append, hence the explicit flush calls below.
        writer = new PrintWriter(new OutputStreamWriter(outputStream, charset), true);
    }

    public void addFormField(String name, String value) {
        writer.append("--").append(boundary).append(LINE);
        writer.append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINE);
        writer.append("Content-Type: text/plain; charset=").append(charset).append(LINE);
        writer.append(LINE);
        writer.append(value).append(LINE);
        writer.flush();
    }

    public void addFilePart(String fieldName, File uploadFile) throws IOException {
        String fileName = uploadFile.getName();
        // The type is guessed from the file name's extension only. An extension missing from the
        // platform's table gives null.
        String contentType = URLConnection.guessContentTypeFromName(fileName);
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        writer.append("--").append(boundary).append(LINE);
        writer.append("Content-Disposition: form-data; name=\"").append(fieldName)
                .append("\"; filename=\"").append(fileName).append("\"").append(LINE);
        writer.append("Content-Type: ").append(contentType).append(LINE);
        writer.append("Content-Transfer-Encoding: binary").append(LINE);
        writer.append(LINE);
        // The part headers must reach the stream before the raw bytes written straight to
        // outputStream below; otherwise they would land after the file content.
        writer.flush();

        try (FileInputStream inputStream = new FileInputStream(uploadFile)) {
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
        }
        // The CRLF that ends the file part, before the next delimiter or the closing one.
        writer.append(LINE);
        writer.flush();
    }

    public String finish() throws IOException {
        // The closing delimiter is the boundary followed by two hyphens.
        writer.append("--").append(boundary).append("--").append(LINE);
        // Closing the writer also closes the connection's output stream, which ends the request
        // body. getResponseCode then waits for the reply.
        writer.close();

        int status = httpConn.getResponseCode();
        Logger.d("multipart response : " + status);
        if (status != HttpURLConnection.HTTP_OK) {
            httpConn.disconnect();
            throw new IOException("Server returned non-OK status: " + status);
        }

        StringBuilder response = new StringBuilder();
        // Lines are joined without their line breaks, so a multi-line response comes back as one
        // line.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), charset))) {
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        }
        httpConn.disconnect();
        return response.toString();
    }
}
