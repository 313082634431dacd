package com.garrilix.common.bean;

/**
 * What a reward video is for: its reward type, ad position and the task it pays.
 */
public class RewardVideoParam {
    /**
     * type and position read 0 until set; taskId and did stay null.
     */
    private int type;
    private int position;
    private String taskId;
    private String did;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
