/*
 * A plain holder for one watch-history row, with a time, a drama id and the drama as a JSON
 * string, read and written only through its getters and setters.
 */
package unnamed;

/**
 * A watched drama: when, which, and the drama itself as JSON.
 */
public class DramaEntity {
    private long time;
    private long dramaId;
    private String dramaData;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getDramaId() {
        return dramaId;
    }

    public void setDramaId(long dramaId) {
        this.dramaId = dramaId;
    }

    public String getDramaData() {
        return dramaData;
    }

    public void setDramaData(String dramaData) {
        this.dramaData = dramaData;
    }
}
