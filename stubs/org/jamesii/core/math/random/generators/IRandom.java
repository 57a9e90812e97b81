// Stand-in for the random-number-generator interface of a library that Maven Central does not serve:
// only the member the model and its start call.
package org.jamesii.core.math.random.generators;

/**
 * A source of random numbers.
 */
public interface IRandom {

    /**
     * @return a number drawn uniformly from [0, 1)
     */
    double nextDouble();
}
