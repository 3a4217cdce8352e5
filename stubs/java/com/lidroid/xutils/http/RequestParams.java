// Stand-in for xUtils 2's RequestParams: the headers and body parameters (text or file) of a
// request made with HttpUtils.send.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    /** A body parameter: a text value, or a file with its MIME type. */
    public static final class BodyPart {
        public final String name;
        public final String value;
        public final File file;
        public final String mimeType;

        BodyPart(String name, String value, File file, String mimeType) {
            this.name = name;
            this.value = value;
            this.file = file;
            this.mimeType = mimeType;
        }
    }

    private final List<String[]> headers = new ArrayList<>();
    private final List<BodyPart> bodyParams = new ArrayList<>();

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BodyPart(name, value, null, null));
    }

    public void addBodyParameter(String name, File file, String mimeType) {
        bodyParams.add(new BodyPart(name, null, file, mimeType));
    }

    public List<String[]> getHeaders() {
        return headers;
    }

    public List<BodyPart> getBodyParams() {
        return bodyParams;
    }
}
