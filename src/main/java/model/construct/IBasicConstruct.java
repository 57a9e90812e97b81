package model.construct;

/**
 * Parent type of every process and action: a named construct inside the one that made it.
 */
public interface IBasicConstruct {
    String getName();

    void setName(String name);

    IBasicConstruct getParent();

    void setParent(IBasicConstruct parent);
}
