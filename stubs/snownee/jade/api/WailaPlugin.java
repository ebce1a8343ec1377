// Stand-in for Jade 11's @WailaPlugin: marks the class Jade loads as a plugin.
package snownee.jade.api;

public @interface WailaPlugin {
    String value() default "";
}
