// Stand-in for a MoEngage SDK marker annotation (MoEngage SDK core, not served); it carries no behaviour.
package app.annotations;

public @interface SerializerAnnotation { }
