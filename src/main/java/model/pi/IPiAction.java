package model.pi;

import model.construct.IBasicConstruct;

/**
 * An action that a summation offers.
 */
public interface IPiAction extends IBasicConstruct {
}
