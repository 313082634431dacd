package com.garrilix.common.model.videoshow;

/**
 * A task's plain reward, without the video.
 */
public class TaskRedXiaoBean {
    /**
     * Filled only by JSON deserialization; there is no setter, so it stays null otherwise.
     */
    private String gold;

    public String getGold() {
        return gold;
    }
}
