package model.construct;

/**
 * Holds the name and the parent of a construct, once for processes and actions alike.
 */
public abstract class BasicConstruct implements IBasicConstruct {
    private String name;
    private IBasicConstruct parent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public IBasicConstruct getParent() {
        return parent;
    }

    public void setParent(IBasicConstruct parent) {
        this.parent = parent;
    }
}
