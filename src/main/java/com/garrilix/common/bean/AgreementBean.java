package com.garrilix.common.bean;

/**
 * The consent dialog's texts, read from the JSON of R.string.user_agreement.
 */
public class AgreementBean {
    /**
     * There are no setters, so the fields come only from the JSON. A key missing there leaves its
     * getter returning null.
     */
    private String title;
    private String content;
    private String agree;
    private String disagree;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAgree() {
        return agree;
    }

    public String getDisagree() {
        return disagree;
    }
}
