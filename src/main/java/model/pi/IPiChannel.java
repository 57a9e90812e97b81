package model.pi;

/**
 * A channel. Two actions meet only on the same channel object.
 */
public interface IPiChannel {
}
