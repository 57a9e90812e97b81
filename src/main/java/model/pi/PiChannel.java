package model.pi;

/**
 * A named channel; channels with the same name are still different channels.
 */
public class PiChannel implements IPiChannel {
    private final String name;

    public PiChannel(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
