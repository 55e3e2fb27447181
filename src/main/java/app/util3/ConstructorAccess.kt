/*
 * Private constructor only; code outside the class cannot create instances.
 */
package app.util3

class ConstructorAccess private constructor()
