// Stand-in for the short-drama and news content SDK (com.bytedance.sdk.dp), which is not part of
// this build: a drama of the catalogue. index is the episode being watched (1 first).
package com.bytedance.sdk.dp;

public class DPDrama {
    public long id;
    public String title;
    /** The cover: a colour (#RRGGBB) drawn as a plain placeholder. */
    public String coverImage;
    public int total;
    public int index = 1;
    /** 0: finished, 1: still coming out. */
    public int status;
    public String scriptName;
    public String type;
}
