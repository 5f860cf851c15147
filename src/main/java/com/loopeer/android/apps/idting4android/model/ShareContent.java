/*
 * Four strings for sharing: title, url, content and link; the class is not a BaseModel.
 */
package com.loopeer.android.apps.idting4android.model;

@SuppressWarnings("unused")
public class ShareContent {
    public String title;

    public String url;

    public String content;

    public String link;
}
