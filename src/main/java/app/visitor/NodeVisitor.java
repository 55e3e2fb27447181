/*
 * Declares a single method whose argument is another NodeVisitor of the same type.
 */
package app.visitor;

public interface NodeVisitor {
    void accept(NodeVisitor visitor);

}
