/*
 * A stateless singleton that implements Strategy and adds no members.
 */
package graphics.layer

internal object DisabledStrategy : Strategy
