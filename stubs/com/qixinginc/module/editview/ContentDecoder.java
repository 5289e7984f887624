/*
 * Stand-in for the edit module's content decoder (the maker's module is not served). The bundled
 * data ships as plain JSON, so the text is passed through as it is; nothing is decoded.
 */
package com.qixinginc.module.editview;

public class ContentDecoder {

    public static String decode(String content) {
        return content;
    }
}
