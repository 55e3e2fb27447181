/*
 * Declares a single no-argument initialize hook for implementing classes.
 */
package app.init;

public interface Initializable {
    void initialize();
}
