package eu.decentsoftware.holograms.api.holograms;

/**
 * Stand-in for DecentHolograms' HologramLine (stubs/): one line of text.
 */
public class HologramLine {
    private String content;

    public HologramLine(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
