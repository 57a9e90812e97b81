package model.pi;

import model.construct.IBasicConstruct;

/**
 * A process of the pi-calculus.
 */
public interface IPiProcess extends IBasicConstruct {
    IPiProcess getCopy();
}
